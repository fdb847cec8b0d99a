package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view

/** The plans opened from the plan search, newest first. */
@Dao
interface readingplan_recent_view_dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentSearch(entity: readingplan_recent_view)

    @Query("select * from readingplan_recent_view order by timestamp desc")
    fun allreadingBibleRecentSearch(): List<readingplan_recent_view>

    @Query("delete from readingplan_recent_view where planId = :planId")
    fun deleteRecentSearch(planId: String)
}
