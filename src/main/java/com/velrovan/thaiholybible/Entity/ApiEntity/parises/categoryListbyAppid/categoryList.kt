/*
 * A result code and praise category rows, each with an id, name and picture.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid

// The categories of the praises.
data class categoryList(val result: String, val data: List<Data>)

data class Data(val category_id: String, val category_name: String, val category_image: String)
