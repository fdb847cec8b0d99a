/*
 * Song rows of one singer, with the result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singerDetails

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class singerDetails(val result: String, val data: List<Song>)
