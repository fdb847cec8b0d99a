package com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A Bible-story category kept on the device, in the order the server gives.
 */
@Entity(tableName = "category_table")
data class category_table(
    @PrimaryKey val categoryId: String,
    val categoryName: String,
    val categoryImage: String,
    val position: Int
)
