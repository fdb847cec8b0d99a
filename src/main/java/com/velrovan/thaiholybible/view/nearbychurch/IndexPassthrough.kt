/*
 * A reusable (Int) -> Int function object that returns its argument unchanged.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object IndexPassthrough : (Int) -> Int {
    override fun invoke(index: Int) = index
}
