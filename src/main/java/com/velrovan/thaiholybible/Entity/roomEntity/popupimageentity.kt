package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A popup picture from the backend; if_loaded is true once it has been shown. An id of -1 marks
 * the stand-in row used when none is stored.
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
