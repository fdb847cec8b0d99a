/*
 * Stores alarm tones and their categories with Room. Both are inserted in batches that overwrite
 * rows with the same key, then read back as the category list, the tones of one category, or one
 * tone by songID.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity

@Dao
interface alarmtone_dao {

    /**
     * REPLACE makes reinserting a fetched list overwrite stored rows with the same key instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategories(categories: List<alarmTonecategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTones(tones: List<alarmToneSong>)

    @Query("select * from alarmtone_category_table")
    fun getAllCategories(): List<alarmTonecategoryEntity>

    /**
     * categoryID is matched as a string. An unknown id gives an empty list.
     */
    @Query("select * from alarmtone_table where categoryID = :categoryId")
    fun getTonesByCategory(categoryId: String): List<alarmToneSong>

    @Query("select * from alarmtone_table where songID = :songId")
    fun getSongDetailBySongId(songId: String): alarmToneSong

    /**
     * True when at least one category row has this id.
     */
    @Query("select exists(select * from alarmtone_category_table where categoryId = :categoryId)")
    fun checkIfTheCategoryIdAvilable(categoryId: String): Boolean
}
