package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite church, kept with its details; the lists of the server's church (timings, members,
 * gallery) are kept as comma-separated lists, element i of each belonging together.
 */
@Entity(tableName = "favorite_church_table")
data class churchFav(
    @PrimaryKey(autoGenerate = true) val p_id: Int = 0,
    @ColumnInfo(name = "churchId") val id: String,
    val chruch_name: String,
    val chruch_address: String,
    val chruch_landmark: String,
    val chruch_description: String,
    val chruch_short_description: String,
    val church_url: String,
    val phone_number: String,
    val landline_number: String,
    val distance: String,
    val latitude: String,
    val longitude: String,
    val daySelection: String,
    val opening_time: String,
    val closing_time: String,
    val opening_time_s: String,
    val opening_time_e: String,
    val closing_time_s: String,
    val closing_time_e: String,
    val day_name: String,
    val day_number: String,
    val is_closed: String,
    val m_start: String,
    val m_end: String,
    val e_start: String,
    val e_end: String,
    val image_file_url: String,
    val video_file_url: String,
    val video_thumb_image: String,
    val member_name: String,
    val member_designation: String,
    val member_number: String
)
