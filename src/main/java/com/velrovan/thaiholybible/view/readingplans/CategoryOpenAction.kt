/*
 * Opens the plans list for one category: it clears the shared currentCategoryPlanList, stores the
 * chosen entry's title and id in shared variables, resets apiWorkRestriction to 0, and only then
 * navigates to the plans-by-category route.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category
import com.velrovan.thaiholybible.navigation.Screen

internal class CategoryOpenAction(
    private val livecategoryids: List<readingbible_category>,
    private val count: Int,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {

        currentCategoryPlanList.clear()
        category_name = livecategoryids[count].categoryTitle
        categoryId = livecategoryids[count].categoryId
        apiWorkRestriction = 0
        navController.navigate(Screen.plansbycategory.route)

    }

}
