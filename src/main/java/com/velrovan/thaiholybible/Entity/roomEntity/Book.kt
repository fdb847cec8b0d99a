package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One book of the shipped Bible (table tableBook of dao.BibleDao); book_num is 0-based.
 */
@Entity(tableName = "tableBook")
data class Book(
    @PrimaryKey @ColumnInfo(name = "booknumber") val book_num: Int,
    @ColumnInfo(name = "longname") val title: String,
    val short_title: Int,
    @ColumnInfo(name = "counts") val chapter_count: Int
)
