/*
 * A reusable (Int) -> Int function object that returns the index it receives.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object IndexPassthroughFour : (Int) -> Int {
    override fun invoke(index: Int) = index
}
