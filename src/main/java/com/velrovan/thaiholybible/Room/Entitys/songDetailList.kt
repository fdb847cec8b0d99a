package com.velrovan.thaiholybible.Room.Entitys

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A song of the music catalogue as stored on the device (bulk_image: the song's images, comma
 * joined). isfavourite is 1 for a favourite, favourite_timeStamp when it was (un)favoured;
 * isFristTime marks a song stored from a shared link, isDeletefromserver one stored from a search,
 * so the lists they belong to are fetched whole again.
 */
@Entity(tableName = "song_details", indices = [Index(value = ["song_id"], unique = true)])
data class songDetailList(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val artist_name: String,
    val book_number: String,
    val bulk_image: String,
    val category_id: String,
    val category_name: String,
    val chapter_number: String,
    val director_name: String,
    val download_list_count: String,
    val favourites_list_count: String,
    val is_avilable: String,
    val language_code: String,
    val listeners_count: String,
    val lyricist_name: String,
    val lyrics: String,
    val lyrics_type: String,
    val movie_name: String,
    val movie_id: String,
    val music_director_name: String,
    val producer_name: String,
    val share_list_count: String,
    val singer_name: String,
    val singer_id: String,
    val song_duration: String,
    val song_id: String,
    val song_image: String,
    val song_keywords: String,
    val song_keywords_id: String,
    val song_mp3_url: String,
    val song_name: String,
    val year: String,
    val isfavourite: Int = 0,
    val favourite_timeStamp: Long = 0,
    val update_version: String,
    val isFristTime: Boolean = false,
    val isDeletefromserver: Boolean = false
)
