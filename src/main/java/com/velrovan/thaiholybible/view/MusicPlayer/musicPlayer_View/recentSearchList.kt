/*
 * Room entity for table "recentsearch_list". Each row is unique by string id and holds an image
 * string, a name, an integer type and a Long timestamp.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recentsearch_list")
@Keep
data class recentSearchList (
    @PrimaryKey
    val id: String,
    val image: String,
    val name: String,
    val type: Int,
    val timestamp : Long)
