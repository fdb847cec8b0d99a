/*
 * A category's Song rows, with the reply's result code.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.movieCategoryList

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song

data class musiccategorySongList(val result: String, val data: List<Song>)
