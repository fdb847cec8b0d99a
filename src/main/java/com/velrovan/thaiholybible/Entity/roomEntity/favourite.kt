package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite image quote. */
@Entity(tableName = "favourite_table")
data class favourite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "imageid") val image_id: String,
    val favourite_imageurl: String,
    val timestamp: Long
)
