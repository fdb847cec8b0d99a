/*
 * Keeps the plan search's recent entries with Room: each entry is inserted or replaced, read back
 * newest first, and deleted one at a time.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view

/** The recent searches of the plan search, newest first. */
@Dao
interface readingplan_recent_view_dao {
    /**
     * Newest timestamp first.
     */
    @Query("select * from readingplan_recent_view order by timestamp desc")
    fun allreadingBibleRecentSearch(): List<readingplan_recent_view>

    // a plan opened again moves to the top
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentSearch(entity: readingplan_recent_view)

    @Delete
    fun deleteRecentSearch(entity: readingplan_recent_view)
}
