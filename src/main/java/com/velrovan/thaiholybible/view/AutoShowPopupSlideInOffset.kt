/*
 * A stateless (Int) -> Int singleton that can be passed wherever such a function is expected.
 */
package com.velrovan.thaiholybible.view

object AutoShowPopupSlideInOffset : (Int) -> Int {
    /**
     * Returns its argument unchanged, e.g. 4 gives 4, even for negatives.
     */
    override fun invoke(i: Int): Int {
        return i
    }
}
