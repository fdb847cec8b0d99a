package com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList

/** The Bible-shop categories of an app (`getProductCategoryListbyAppid`). */
data class productCategory(
    val result: String? = null,
    val data: List<Data>? = null,
)
