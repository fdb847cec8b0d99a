package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite text quote. */
@Entity(tableName = "textfavourite_table")
data class textfavourite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val category_id: String,
    var text_id: String,
    val text: String,
    val author: String
)
