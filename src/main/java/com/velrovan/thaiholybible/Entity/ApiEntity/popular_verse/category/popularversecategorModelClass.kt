/*
 * A reply whose result may be null; the categories sit in the nested Data type.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.category

/** The popular verse categories. */
data class popularversecategorModelClass(val result: String?, val data: List<Data>) {
    data class Data(val category_id: String, val category_name: String, val category_image: String)
}
