package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.roomEntity.ProductData

/** Item key of a list item, built from its index and the item itself. */
internal class MotherCareItemKey(
    private val key: (Int, ProductData) -> Any,
    private val items: List<ProductData>,
) : (Int) -> Any {
    /**
     * The key function gets both the index and the item, so keys may depend on position.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
