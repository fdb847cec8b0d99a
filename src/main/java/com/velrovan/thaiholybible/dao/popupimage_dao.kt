/*
 * Tracks popup images and whether each one was loaded. The plain insert aborts on a key clash,
 * updateLoadedImage sets if_loaded by _id, and deleteDifferent trims the table to the given image
 * ids.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity

@Dao
interface popupimage_dao {

    @Insert
    fun Single_insertImages(popupimageentity: popupimageentity)

    @Query("select * from popup_image_entity")
    fun getAllImages() : List<popupimageentity>

    @Query("select  exists (select * from popup_image_entity)")
    fun  checkIfTheImageIsHere() : Boolean

    @Query("select exists (select * from popup_image_entity where image_id=:imageId)")
    fun ifTheImageIsThere(imageId: String) : Boolean

    @Query("select * from popup_image_entity where if_loaded=:isLoadedValue")
    fun getNonLoadedANDLoadedImage(isLoadedValue : Boolean) : List<popupimageentity>

    @Query("update popup_image_entity set if_loaded=:isLoadedValue where _id=:primaryId")
    fun updateLoadedImage(isLoadedValue : Boolean, primaryId: Int)

    /**
     * Keeps only rows whose image_id is in the list. In SQLite an empty list makes NOT IN true for
     * every row, so passing none clears the table.
     */
    @Query("delete from popup_image_entity where image_id not in (:imageId)")
    fun  deleteDifferent(imageId : List<String>)
}
