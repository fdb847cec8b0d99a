package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's verses as stored: the backend's numbers (1-based strings), and for each part of the
 * day the verse text and its book details ("- Book 3: 5-7"). timestamp is the day at 05:30 local
 * time (convertToServerTime), the key the screens and the notification look a day up by.
 */
@Entity(tableName = "dailyverse_table")
data class dailyverseEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val s_id: String,
    val date_at: String,
    val created_at: Long,
    val update_version: String,
    val mrg_verse_enable: Int,
    val aft_verse_enable: Int,
    val eve_verse_enable: Int,
    val book_number_mrg: String,
    val book_number_aft: String,
    val book_number_eve: String,
    val chapter_number_mrg: String,
    val chapter_number_aft: String,
    val chapter_number_eve: String,
    val start_verse_number_mrg: String,
    val start_verse_number_aft: String,
    val start_verse_number_eve: String,
    val end_verse_number_mrg: String,
    val end_verse_number_aft: String,
    val end_verse_number_eve: String,
    val morningverse: String = "",
    val morningBookDetails: String = "",
    val afterNoonVerse: String = "",
    val afterNoonBookDetails: String = "",
    val eveningVerse: String = "",
    val eveningBookDetails: String = "",
    val timestamp: Long = created_at
)
