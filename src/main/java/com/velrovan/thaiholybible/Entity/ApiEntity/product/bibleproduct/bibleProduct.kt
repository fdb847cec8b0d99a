package com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct

import com.velrovan.thaiholybible.Entity.roomEntity.ProductData

/**
 * A page of a category's products (`BibleProductList`): the products and the key of the next
 * page ("0" when there is none).
 */
data class bibleProduct(
    val result: String? = null,
    val data: List<ProductData>? = null,
    val next_page_key: String? = null,
)
