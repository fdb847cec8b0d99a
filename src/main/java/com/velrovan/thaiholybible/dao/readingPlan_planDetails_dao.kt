/*
 * Stores reading-plan list rows of two kinds, told apart by LocalDataStatus. The same planId can
 * have one row of each kind, and every query except the last filters on a single kind. Rows are
 * inserted plainly, updated whole or by planId, and looked up by the ids the backend sent.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

/** The plans listed by the backend, by days (LocalDataStatus 1) and by category (2). */
@Dao
interface readingPlan_planDetails_dao {
    @Insert
    fun InsertDataFromCategory(entity: readingPlan_planDetails)

    @Update
    fun updateplanlist(entity: readingPlan_planDetails)

    /**
     * Touches only status-1 rows, so the category rows of the same plan stay as they were.
     */
    @Query("update readingPlan_planDetails set categoryId = :categoryId, categoryName = :categoryName, planDaysCount = :days, planDescription = :description, planImage = :image, planName = :name, planPublisherDetails = :publisherDetails, planPublisherName = :publisherName, planPublisherSiteLink = :siteLink where planId = :planId and LocalDataStatus = 1")
    fun updateAlreadyherePlan(planId: String, categoryId: String, categoryName: String, days: String, description: String, image: String, name: String, publisherDetails: String, publisherName: String, siteLink: String)

    @Query("select exists(select 1 from readingPlan_planDetails where planId = :planId and LocalDataStatus = 1)")
    fun checkIfPlanIsAvailable(planId: String): Boolean

    /**
     * Matches a status-2 row on both the category and the plan.
     */
    @Query("select exists(select 1 from readingPlan_planDetails where categoryId = :categoryId and planId = :planId and LocalDataStatus = 2)")
    fun checkIfPlanCategoryIsAvailableifsundcjg(categoryId: String, planId: String): Boolean

    /**
     * limit 1 takes a single row when several match.
     */
    @Query("select readPlanPublicationId from readingPlan_planDetails where planId = :planId and categoryId = :categoryId and LocalDataStatus = 2 limit 1")
    fun getoneall(planId: String, categoryId: String): Int

    @Query("select * from readingPlan_planDetails where categoryId = :categoryId and LocalDataStatus = 2")
    fun readingPlanListByCategoryId(categoryId: String): List<readingPlan_planDetails>

    @Query("select * from readingPlan_planDetails where LocalDataStatus = 1 and planId in (:ids)")
    fun currentUpdatedPlanfromApi(ids: List<String>): List<readingPlan_planDetails>

    /**
     * planDaysCount is a string, so days must match it as text: "7" matches "7" but not "07".
     */
    @Query("select * from readingPlan_planDetails where LocalDataStatus = 1 and planDaysCount = :days and planId in (:ids)")
    fun readingPlanDay_count(days: String, ids: List<String>): List<readingPlan_planDetails>

    /**
     * The status-2 rows of one category whose planId is in ids.
     */
    @Query("select * from readingPlan_planDetails where LocalDataStatus = 2 and categoryId = :categoryId and planId in (:ids)")
    fun currentdatasFromApi(ids: List<String>, categoryId: String): List<readingPlan_planDetails>

    /**
     * Takes every kind and keeps one row per planId. SQLite decides which row of each group is
     * returned.
     */
    @Query("select * from readingPlan_planDetails where planId in (:ids) group by planId")
    fun readingplanDetailsbyPlanId(ids: List<String>): List<readingPlan_planDetails>
}
