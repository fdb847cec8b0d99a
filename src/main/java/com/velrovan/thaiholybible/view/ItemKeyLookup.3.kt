/*
 * Turns a list index into a key by applying key to that item.
 */
package com.velrovan.thaiholybible.view

internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
