package com.velrovan.thaiholybible.view

// Adapter for the key lambda: (Int) -> Any?
internal class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Called with a row index from the lazy list; the index must be within items, or the list
     * lookup throws.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(index, item)
    }
}
