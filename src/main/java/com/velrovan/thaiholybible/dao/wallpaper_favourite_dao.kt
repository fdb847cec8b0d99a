/*
 * Room builds the SQL behind these calls. An insert whose row clashes on a constraint is skipped
 * without error. The full table is observed through LiveData, and both the existence check and the
 * delete match rows on wall_id.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite

/** Favourite wallpapers, keyed by wall_id. */
@Dao
interface wallpaper_favourite_dao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertfavimage(item: wallpaper_favourite)

    @Query("select * from wallpaper_favourite_table")
    fun getalldata(): LiveData<List<wallpaper_favourite>>

    /**
     * Returns true when at least one row has this wall_id. The call is synchronous and blocks its
     * caller until the query finishes.
     */
    @Query("select exists(select wall_id from wallpaper_favourite_table where wall_id = :wall_id)")
    fun checkfavimage(wall_id: String): Boolean

    @Query("delete from wallpaper_favourite_table where wall_id = :wall_id")
    fun deletefavimage(wall_id: String)
}
