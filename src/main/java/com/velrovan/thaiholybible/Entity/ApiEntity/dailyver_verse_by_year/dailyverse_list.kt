/*
 * A reply listing each day's verses. Every field, numbers included, comes as a string, so values
 * must be parsed before they are used as numbers.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year

// The daily verses of a year that the backend holds; each day names a verse for the morning,
// afternoon and evening by 1-based book, chapter and verse numbers.
data class dailyverse_list(
    val result: String,
    val data: List<Data>
)

/**
 * One day: its id, date, timestamps and update_version, then for each of morning (mrg), afternoon
 * (aft) and evening (eve) an enable flag, a book, a chapter and a start-to-end verse range.
 */
data class Data(
    val id: String,
    val date_at: String,
    val created_at: String,
    val update_version: String,
    val mrg_verse_enable: String,
    val aft_verse_enable: String,
    val eve_verse_enable: String,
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
    val end_verse_number_eve: String
)
