package com.velrovan.thaiholybible.view

// Adapter for the content type lambda: (Int) -> Any?
internal class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The item is read only so an out-of-range index still throws; every row reports a null
     * content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
