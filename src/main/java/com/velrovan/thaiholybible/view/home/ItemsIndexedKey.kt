/*
 * Turns an (index, item) key function into one taking only an index.
 */
package com.velrovan.thaiholybible.view.home

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = key(index, items[index])
}
