package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A category of reading plans, kept for offline lists. */
@Entity(tableName = "readingbible_category")
data class readingbible_category(
    val categoryColor: String,
    @PrimaryKey val categoryId: String,
    val categoryImageUrl: String,
    val categoryTitle: String,
    val plan_count: String
)
