package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity

/** The readings of each plan day. */
@Dao
interface planday_activity_dao {
    @Query("select * from planday_activity where planId = :planId order by day, id")
    fun getplandayactivity_details(planId: String): List<planday_activity>

    @Query("select * from planday_activity where planId = :planId and day = :day order by id")
    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity>
}

/** What of each plan day is read. */
@Dao
interface readingplans_daysdetails_and_status_dao {
    @Query("select exists(select * from readingplans_daysdetails_and_status where planId = :planId and day = :day and booknum = :book and chapternum = :chapter and versenum = :verse and status = 1)")
    fun checkIftheVerseisRead(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean
}
