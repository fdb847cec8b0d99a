/*
 * Songs found by a search, as Song rows aliased to Data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

typealias Data = Song

data class songListsearch(val result: String, val data: List<Data>)
