/*
 * Passed as slideInVertically's initialOffsetY, so the list starts one full height below.
 */
package com.velrovan.thaiholybible.view.versecompare

/**
 * Identity mapping: the list's full height is the slide offset, returned unchanged.
 */
internal object BibleListSlideInOffset : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
