/*
 * A shared (Int) -> Int function object that hands back its index unchanged.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object IndexPassthroughThree : (Int) -> Int {
    override fun invoke(index: Int) = index
}
