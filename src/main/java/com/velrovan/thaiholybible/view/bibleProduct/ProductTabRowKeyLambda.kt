/*
 * Adapts a key function of index and item into an index-only lookup, reading items[index] before
 * calling key.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data

class ProductTabRowKeyLambda(
    val key: (index: Int, item: Data) -> Any,
    val items: List<Data>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
