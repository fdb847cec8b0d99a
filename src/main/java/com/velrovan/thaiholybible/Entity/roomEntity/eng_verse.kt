package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One verse of the second-language text shown beside the main text (APPTHEME 3); same shape as
 * verse.
 */
@Entity(tableName = "eng_verse")
data class eng_verse(
    @PrimaryKey val id: Int,
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val content: String
)
