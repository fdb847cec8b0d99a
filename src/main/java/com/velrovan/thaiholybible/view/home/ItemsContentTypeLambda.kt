/*
 * Adapts a per-item contentType function to the index form that lazy lists call, applying it to
 * items[index]; an out-of-range index throws.
 */
package com.velrovan.thaiholybible.view.home

internal class ItemsContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?>{
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
