/*
 * Opens the description screen for one plan in allPlans. It copies that entry's fields into
 * package-level variables and calls navigate only after all of them are set.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.navigation.Screen

internal class ActivePlanDayOpener(private val allPlans: List<readingplans_daysdetails_and_status>, private val index: Int, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        apiOneTimeRun = 0
        // index must lie within allPlans, because get throws IndexOutOfBoundsException otherwise.
        planImage = allPlans.get(index).planImage
        planDesc = allPlans.get(index).planDescription
        planName = allPlans.get(index).planName
        plandayCount = allPlans.get(index).planDaysCount
        planSiteLink = allPlans.get(index).planPublisherSiteLink
        planPublisherDetails = allPlans.get(index).planPublisherDetails
        planPublisherName = allPlans.get(index).planPublisherName
        planId = allPlans.get(index).planId
        // readingPlansIndex stores the position in allPlans, which is separate from the planId set
        // on the next line.
        readingPlansIndex = index
        categoryId = allPlans.get(index).categoryId
        category_name = allPlans.get(index).categoryTitle
        navController.navigate(Screen.readingplansdesc.route)
    }
}
