/*
 * Saves favourite images by imageid and skips a duplicate insert, while the check and the delete
 * match that id. The same table is read either as LiveData for observers or as a plain list for
 * one-shot use.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.favourite

@Dao
interface favourite_dao{

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertimage(favourite: favourite)

    @Query("select * from favourite_table")
    fun getallimages() : LiveData<List<favourite>>

    @Query("select * from favourite_table")
    fun getallimages_List() : List<favourite>

    @Query("select exists(select imageid from favourite_table where imageid= :imageid)")
    fun checkfaver(imageid: String) : Boolean

    @Query("delete from favourite_table where imageid =:imageid")
    fun deletefav(imageid : String)

}
