/*
 * A search response that reuses the movie category Data type through the alias.
 */
package com.velrovan.thaiholybible.model.searchmovieList

typealias Data = com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory.Data

data class searchmovieList(val result: String, val data: List<Data>)
