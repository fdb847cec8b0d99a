/*
 * Keeps the plans the backend lists so the plan screens work offline. It inserts, updates either
 * as a whole entity or field by field, and checks presence by plan or by plan and category. It
 * also lists plans by category, by ids, by ids and category, or by a day count among given ids.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

// The plans the backend lists, kept for offline lists (readingPlan_planDetails_dao).
class readplan_planDetails_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingPlanDetailsDao()

    fun InsertDataFromCategory(plan: readingPlan_planDetails) = dao.InsertDataFromCategory(plan)
    /**
     * Updates through the whole entity, whereas updateAlreadyherePlan passes selected fields one
     * by one.
     */
    fun updateplanlist(plan: readingPlan_planDetails) = dao.updateplanlist(plan)
    // a plan listed by days, found again by its plan id
    fun updateAlreadyherePlan(plan: readingPlan_planDetails) = with(plan) {
        // Inside with(plan) these names read the plan's own fields. They go to the DAO by
        // position, planId first, so the DAO's parameter order must match this list.
        dao.updateAlreadyherePlan(planId, categoryId, categoryName, planDaysCount, planDescription, planImage, planName,
            planPublisherDetails, planPublisherName, planPublisherSiteLink)
    }
    fun checkIfPlanIsAvailable(planId: String): Boolean = dao.checkIfPlanIsAvailable(planId)
    /**
     * Needs both the category id and the plan id, so the same plan can be checked under each
     * category.
     */
    fun checkIfPlanCategoryIsAvailableifsundcjg(categoryId: String, planId: String): Boolean =
        dao.checkIfPlanCategoryIsAvailableifsundcjg(categoryId, planId)
    /**
     * Returns an Int for the same plan and category pair as the check above.
     */
    fun getoneall(planId: String, categoryId: String): Int = dao.getoneall(planId, categoryId)
    fun readingPlanListByCategoryId(categoryId: String): List<readingPlan_planDetails> = dao.readingPlanListByCategoryId(categoryId)
    /**
     * This is the same DAO call as readingPlanListByCategoryId.
     */
    fun offlineplanbyCategoryplans(categoryId: String): List<readingPlan_planDetails> = dao.readingPlanListByCategoryId(categoryId)
    fun currentUpdatedPlanfromApi(ids: List<String>): List<readingPlan_planDetails> = dao.currentUpdatedPlanfromApi(ids)
    /**
     * days is a String, applied within the plans of the given ids.
     */
    fun readingPlanDay_count(days: String, ids: List<String>): List<readingPlan_planDetails> = dao.readingPlanDay_count(days, ids)
    /**
     * Narrows by both the id list and a single category.
     */
    fun currentdatasFromApi(ids: List<String>, categoryId: String): List<readingPlan_planDetails> = dao.currentdatasFromApi(ids, categoryId)
    fun readingplanDetailsbyPlanId(ids: List<String>): List<readingPlan_planDetails> = dao.readingplanDetailsbyPlanId(ids)
}
