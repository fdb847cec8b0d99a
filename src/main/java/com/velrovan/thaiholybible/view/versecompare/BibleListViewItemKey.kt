/*
 * Maps a list index to the key computed for the item at that index in items.
 */
package com.velrovan.thaiholybible.view.versecompare

class BibleListViewItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
