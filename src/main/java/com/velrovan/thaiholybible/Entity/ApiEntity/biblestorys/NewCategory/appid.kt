/*
 * A list reply: a result code and the categories, where data may be null.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory

/**
 * The story categories of an app (utils.resonce).
 */
data class appid(
    val result: String,
    val data: List<Category>?
)

data class Category(
    val category_id: String,
    val category_name: String,
    val category_image: String
)
