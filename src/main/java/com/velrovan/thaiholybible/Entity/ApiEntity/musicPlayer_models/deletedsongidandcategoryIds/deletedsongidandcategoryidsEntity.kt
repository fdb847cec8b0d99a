/*
 * Tells the device which songs and categories were removed on the server, as two id lists.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.deletedsongidandcategoryIds

// The ids of the songs and categories the server has deleted
data class Data(val songs_deleted_ids: List<String>, val category_deleted_ids: List<String>)

data class deletedsongidandcategoryidsEntity(val result: String, val data: Data)
