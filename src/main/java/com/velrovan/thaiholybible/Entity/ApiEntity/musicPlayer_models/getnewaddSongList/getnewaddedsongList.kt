/*
 * A reply carrying a result code and a list of Song rows.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddSongList

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class getnewaddedsongList(val result: String, val data: List<Song>)
