/*
 * Click handler for one category entry: it clears the shared plan list, stores the chosen
 * category's title and id, sets apiWorkRestriction to 0 in package-level state, and then navigates
 * to the plans-by-category route.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category
import com.velrovan.thaiholybible.navigation.Screen

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class OpenCategoryPlans(
    private val categoryIds: Ref.ObjectRef<List<readingbible_category>>,
    private val index: Int,
    private val navController: NavHostController
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // All shared values are set before navigate is called, so they are in place when
        // navigation starts.
        currentCategoryPlanList.clear()
        // index must be within the list's current bounds, or get throws.
        category_name = categoryIds.element.get(index).categoryTitle
        categoryId = categoryIds.element.get(index).categoryId
        apiWorkRestriction = 0
        navController.navigate(Screen.plansbycategory.route)
    }
}
