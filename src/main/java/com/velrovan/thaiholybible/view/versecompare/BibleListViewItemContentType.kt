/*
 * Maps a list index to the content type of the item at that index in items.
 */
package com.velrovan.thaiholybible.view.versecompare

class BibleListViewItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
