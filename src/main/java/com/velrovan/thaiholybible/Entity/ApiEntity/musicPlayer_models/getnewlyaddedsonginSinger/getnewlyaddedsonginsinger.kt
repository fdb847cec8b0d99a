/*
 * A reply of Song rows for a singer, with a result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class getnewlyaddedsonginsinger(val result: String, val data: List<Song>)
