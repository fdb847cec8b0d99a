/*
 * Adapts a per-item key function to index-based lookup, applying key to items[index].
 */
package com.velrovan.thaiholybible.view.home

internal class ItemsKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any>{
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
