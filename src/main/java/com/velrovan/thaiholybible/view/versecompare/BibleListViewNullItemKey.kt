/*
 * Key function that returns null for every input, whatever object is passed.
 */
package com.velrovan.thaiholybible.view.versecompare

object BibleListViewNullItemKey : (Any?) -> Nothing? {
    override fun invoke(obj: Any?): Nothing? {
        return null
    }
}
