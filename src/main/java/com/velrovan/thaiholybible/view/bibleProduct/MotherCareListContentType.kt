package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.roomEntity.ProductData

/** Content type of a list item: reads the item and gives no content type. */
internal class MotherCareListContentType(
    private val items: List<ProductData>,
) : (Int) -> Any? {
    /**
     * The read throws IndexOutOfBoundsException for an index outside the list; every item shares
     * the null content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
