/*
 * Song rows of one album, with the result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviesongList

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class moviesonglistApi(val result: String, val data: List<Song>)
