/*
 * Handles a tap on a related plan by copying that plan's fields into shared top-level variables
 * and then opening the plan description screen.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.navigation.Screen

import java.util.ArrayList

/**
 * Implements () -> Unit so an instance can be passed directly as an onClick handler; index must
 * lie within planList or the lookups throw.
 */
class RelatedPlanClick(
    private val relatedplanApicall:MutableState<Boolean>,
    private val planList: ArrayList<Data>,
    private val index:Int,
    private val navController:NavHostController,): () -> Unit {
    override fun invoke() {
        apiOneTimeRun = 0
        relatedplanonetime = 0
        relatedplanApicall.value = true
        planImage = planList[index].planImage
        planDesc = planList[index].planDescription
        planName = planList[index].planName
        plandayCount = planList[index].planDaysCount
        planSiteLink = planList[index].planPublisherSiteLink
        planPublisherDetails = planList[index].planPublisherDetails
        planPublisherName = planList[index].planPublisherName
        planId = planList[index].planId
        readingPlansIndex = index
        // Navigation comes last, after every shared field has been set for the selected plan.
        navController.navigate(Screen.readingplansdesc.route)

    }
}
