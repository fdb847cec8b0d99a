/*
 * Popular songs as Song rows; Data is just Song under another name.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

typealias Data = Song

data class popularListApi(val result: String, val data: List<Data>)
