/*
 * A reply of Song rows added to an album, with a result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class getnewlyaddedsongListinmovie(val result: String, val data: List<Song>)
