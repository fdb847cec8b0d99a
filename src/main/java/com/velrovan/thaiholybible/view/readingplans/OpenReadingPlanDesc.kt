/*
 * Opens a plan's description screen. When invoked, it copies the chosen plan's fields into
 * package-level variables and then navigates; the route itself carries no plan data.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.navigation.Screen
import kotlin.jvm.internal.Ref

class OpenReadingPlanDesc(
    private val planList: Ref.ObjectRef<List<readingPlan_planDetails>>,
    private val index: Int,
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {

        apiOneTimeRun = 0
        // planList.element is read at invoke time, not at construction, so a list replaced later
        // is the one used; index must be within that list or this throws
        // IndexOutOfBoundsException.
        planImage = planList.element[index].planImage
        planDesc = planList.element[index].planDescription
        planName = planList.element[index].planName
        plandayCount = planList.element[index].planDaysCount
        planSiteLink = planList.element[index].planPublisherSiteLink
        planPublisherDetails = planList.element[index].planPublisherDetails
        planPublisherName = planList.element[index].planPublisherName
        planId = planList.element[index].planId
        // Stores the list position along with the plan's own fields.
        readingPlansIndex = index
        categoryId = planList.element[index].categoryId
        category_name = planList.element[index].categoryTitle

        // Navigation comes last, so every variable is assigned before the destination starts.
        navController.navigate(Screen.readingplansdesc.route)
    }
}
