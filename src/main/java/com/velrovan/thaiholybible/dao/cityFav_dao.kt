/*
 * Keeps favourite churches by churchId, and an insert replaces an existing favourite with the same
 * key. The single lookup, the check and the delete all match on that id.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav

@Dao
interface cityFav_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserFavChurch(churchFa: churchFav)

    @Query("select * from favorite_church_table")
    fun getAllChruchFav() : List<churchFav>


    @Query("select * from favorite_church_table where churchId=:id")
    fun getSingleChruchFav(id : String) : churchFav

    /**
     * Gives false instead of a row when the id is unknown.
     */
    @Query("select exists (select * from favorite_church_table where churchId=:id)")
    fun getSingleChruchFavBoolean(id: String) : Boolean

    @Query("delete from favorite_church_table where churchId =:id")
    fun deleteFavChurch(id : String)

}
