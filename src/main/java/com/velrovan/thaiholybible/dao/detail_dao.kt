/*
 * Writes refresh_table rows, replacing on key conflict, and exposes the whole table as LiveData
 * that emits again after each change.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.refresher

@Dao
interface detail_dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDetail(refresher: refresher)

    @Query("select * from refresh_table")
    fun getAlldetail() : LiveData<List<refresher>>
}
