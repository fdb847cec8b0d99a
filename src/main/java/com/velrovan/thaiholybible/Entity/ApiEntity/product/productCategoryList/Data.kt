package com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList

/**
 * A Bible-shop category. The screens read it in two forms: category_id / category_name (the tab
 * chips) and id / data_category (the tab row); the backend sends both.
 */
data class Data(
    val category_id: Int = 0,
    val category_name: String = "",
    val id: String = "",
    val data_category: String = "",
)
