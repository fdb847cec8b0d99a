package com.velrovan.thaiholybible.view.versecompare

/**
 * Identity mapping: the list index is returned unchanged.
 */
internal object BibleListUiIndex1 : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
