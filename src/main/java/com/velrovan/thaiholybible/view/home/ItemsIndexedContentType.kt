package com.velrovan.thaiholybible.view.home

class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // The item is still looked up, but every item shares the null content type.
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
