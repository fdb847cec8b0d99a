/*
 * Defines one reading of a started plan. Plan details repeat on every row, and each row keeps its
 * own progress. The getters at the end expose some columns under the names the screens expect, and
 * they store nothing.
 */
package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One reading of a started plan (a plan day's book, chapter and verses) with its state:
 * completed_status 1 once read; plan_endtimemills is set on every row of the plan when the whole
 * plan is completed (0 while it is active); startdate is when the plan was (re)started.
 */
@Entity(tableName = "readingplans_daysdetails_and_status")
data class readingplans_daysdetails_and_status(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val categoryId: String,
    val category_name: String,
    val endDate: String,
    val planDesc: String,
    val planId: String,
    val plan_start_status: Int,
    val planImage: String,
    val planName: String,
    val planPublisherDetails: String,
    val planPublisherName: String,
    val planSiteLink: String,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String,
    val completed_status: Int,
    val startdate: Long,
    val id_of_the_days_activity: Int,
    val plan_endtimemills: Long
) {
    // the names the screens read
    val categoryTitle get() = category_name
    /**
     * Returns the endDate string as the plan's day count, so the two always hold the same text.
     */
    val planDaysCount get() = endDate
    val planDescription get() = planDesc
    val planPublisherSiteLink get() = planSiteLink
    /**
     * Returns day, the Int day of the plan this reading belongs to.
     */
    val planday get() = day
    /**
     * Returns startdate in milliseconds, the time the plan was (re)started.
     */
    val timestamp get() = startdate
}
