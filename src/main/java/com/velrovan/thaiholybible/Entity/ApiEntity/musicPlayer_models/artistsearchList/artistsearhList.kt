/*
 * A singer search reply that reuses the singer list's Data shape.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList

/**
 * The same row type as the singer list.
 */
typealias Data = com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistmodel.Data

data class artistsearhList(val result: String, val data: List<Data>)
