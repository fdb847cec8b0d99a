/*
 * A click action that copies one plan's fields into package-level variables and then opens the
 * plan description screen. Those variables are written before navigating, so the destination
 * screen can read them.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.navigation.Screen

internal class OpenReadingPlanDetails(
    private val planList: List<readingPlan_planDetails>,
    private val index: Int,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Reset before the destination screen opens.
        apiOneTimeRun = 0
        // An index outside planList throws here, before any variable or navigation changes.
        planImage = planList[index].planImage
        planDesc = planList[index].planDescription
        planName = planList[index].planName
        plandayCount = planList[index].planDaysCount
        planSiteLink =
            planList[index].planPublisherSiteLink
        planPublisherDetails =
            planList[index].planPublisherDetails
        planPublisherName =
            planList[index].planPublisherName
        planId = planList[index].planId
        // The position is stored too, so it can be used to look the plan up in the list again.
        readingPlansIndex = index
        categoryId =
            planList[index].categoryId
        category_name =
            planList[index].categoryTitle
        navController.navigate(route = Screen.readingplansdesc.route)
    }
}
