/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package com.velrovan.thaiholybible.view

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
