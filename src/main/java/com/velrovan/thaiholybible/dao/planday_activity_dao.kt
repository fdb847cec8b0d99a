/*
 * Stores each reading plan's readings day by day with Room. Rows are inserted one at a time,
 * updated by key, read for a whole plan or for one day, checked for one book, chapter and verse,
 * and deleted a plan at a time.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity

/** The readings of each plan's days, as the backend lists them. */
@Dao
interface planday_activity_dao {
    @Insert
    fun insertplanactivitys(entity: planday_activity)

    @Update
    fun updateplanbyday(entity: planday_activity)

    /**
     * Sorted by day and then by id, so the readings within a day keep id order.
     */
    @Query("select * from planday_activity where planId = :planId order by day, id")
    fun getplandayactivity_details(planId: String): List<planday_activity>

    @Query("select * from planday_activity where planId = :planId and day = :day order by id")
    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity>

    /**
     * Book, chapter and verse are passed and compared as strings.
     */
    @Query("select exists(select 1 from planday_activity where planId = :planId and day = :day and booknum = :book and chapternum = :chapter and versenum = :verse)")
    fun checkifThePlandayisHere(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean

    @Query("delete from planday_activity where planId = :planId")
    fun deleteplandetails(planId: String)
}
