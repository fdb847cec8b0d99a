/*
 * A shared function object that maps each Int index to itself.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object IndexPassthroughTwo : (Int) -> Int {
    override fun invoke(index: Int) = index
}
