package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data

/**
 * Every tab reports a null content type.
 */
class ProductTabRowContentTypeLambda(
    val items: List<Data>
) : (Int) -> Any? {
    // Items share a single content type, so none is reported.
    override operator fun invoke(index: Int): Any? {
        // Reading the item keeps the same out-of-range failure as the key lambda.
        items[index]
        return null
    }
}
