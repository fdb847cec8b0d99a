package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A product of the Bible shop, as the backend lists it (`BibleProductList`) and as it is kept on the
 * device: product_type is its category id, timeStramp when it was kept, favourite / product_favTime
 * whether and when it was made a favourite.
 */
@Entity(tableName = "product_table")
data class ProductData(
    @PrimaryKey val product_id: String = "",
    val product_name: String = "",
    val product_title: String = "",
    val product_shortdesc: String = "",
    val product_desc: String = "",
    val product_image: String = "",
    val product_link: String = "",
    val product_type: String = "",
    val timeStramp: Long = 0L,
    val product_favTime: Long = 0L,
    val favourite: Boolean = false,
)
