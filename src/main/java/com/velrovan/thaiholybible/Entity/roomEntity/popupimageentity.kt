package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A popup image from the backend; if_loaded marks the ones already shown.
 */
@Entity(tableName = "popup_image_entity")
data class popupimageentity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int,
    val copyright: String,
    val image: String,
    val image_id: String,
    val image_name: String,
    val if_loaded: Boolean
)
