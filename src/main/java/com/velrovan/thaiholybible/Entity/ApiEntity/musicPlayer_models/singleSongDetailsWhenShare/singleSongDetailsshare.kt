/*
 * A shared song's details; data is a list even for one song.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singleSongDetailsWhenShare

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class singleSongDetailsshare(val result: String, val data: List<Song>)
