package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One book of the second-language text (table eng_books of dao.BiblesDao).
 */
@Entity(tableName = "eng_books")
data class eng_book(
    @PrimaryKey val id: Int,
    val booknumber: Int,
    val counts: Int,
    val longname: String,
    val booktitle: String
)
