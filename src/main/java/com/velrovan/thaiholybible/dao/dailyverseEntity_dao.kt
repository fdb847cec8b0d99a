/*
 * Caches daily verse rows keyed by timestamp. Bulk inserts skip rows that clash on a key, single
 * lookups match an exact timestamp, and range reads serve history.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity

@Dao
interface dailyverseEntity_dao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDailyverseData(data :List<dailyverseEntity>)

    @Query("select * from dailyverse_Table")
    fun getDailyVerseList() : List<dailyverseEntity>

   @Query("select * from dailyverse_table where  timestamp=:timeStamp")
    fun getParticuarTimeStamp(timeStamp: Long) : dailyverseEntity?

    @Query("delete from dailyverse_table")
    fun clearAll()

    /**
     * Both ends are inclusive, for example start 100 and end 200 take rows stamped 100 and 200.
     */
    @Query("select * from dailyverse_table where timestamp >=:startTimeStamp AND timestamp <=:endTimeStamp ")
    fun NotificationHistoryHandle(startTimeStamp: Long,endTimeStamp: Long) : List<dailyverseEntity>


}
