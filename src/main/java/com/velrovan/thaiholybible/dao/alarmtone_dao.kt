package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong

@Dao
interface alarmtone_dao {

    @Query("select * from alarmtone_table where songID = :songId")
    fun getSongDetailBySongId(songId: String): alarmToneSong

    @Query("select exists(select * from alarmtone_category_table where categoryId = :categoryId)")
    fun checkIfTheCategoryIdAvilable(categoryId: String): Boolean
}
