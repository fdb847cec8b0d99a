/*
 * Turns an index into a key by passing both the index and items[index] to key.
 */
package com.velrovan.thaiholybible.view.nearbychurch

class ItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
