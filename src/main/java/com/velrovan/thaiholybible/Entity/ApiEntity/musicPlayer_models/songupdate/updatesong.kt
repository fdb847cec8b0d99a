/*
 * Changed songs as full Song rows, with the result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songupdate

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class updatesong(val result: String, val data: List<Song>)
