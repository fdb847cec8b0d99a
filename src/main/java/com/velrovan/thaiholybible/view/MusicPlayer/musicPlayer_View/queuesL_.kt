/*
 * Room entity for table "queue_list", with one row per string id and an integer type. @Keep stops
 * code shrinking from removing it.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "queue_list")

@SuppressLint("UnsafeOptInUsageError")
@Keep
data class queuesL_ (
	@PrimaryKey
	val id: String,
	val type: Int)
