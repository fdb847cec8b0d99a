/*
 * Room entity for table "notintable", keyed by a string id with an integer type. @Keep stops code
 * shrinking from removing it.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notintable")

@SuppressLint("UnsafeOptInUsageError")
@Keep
data class notIndatasisC (
	@PrimaryKey
	val id: String,
	val type: Int)
