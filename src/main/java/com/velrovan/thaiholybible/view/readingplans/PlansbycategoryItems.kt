/*
 * Gives the category and all-plans lists their small composables: a top gap, a grid card, a list
 * row and a bottom gap, plus back navigation to the plans home. The grid card and the list row
 * both hand the plan list and index to shared helpers (OpenReadingPlanDetails, PlanCategoryItem,
 * PlanItemLambda), so both views open and draw a plan through the same code.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

// The pieces of the plan lists (plans of a category, all plans): a plan's card in the grid and its
// row in the list open its description.

@Composable
fun plansbycategoryHeader(mainActivity: MainActivity) {
    // Padding on every side doubles the gap: 10.dp gives a 20.dp tall space on tablets, 5.dp gives
    // 10.dp on phones.
    Spacer(modifier = Modifier.padding(if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp))
}

@Composable
fun plansbycategoryGridItem(mainActivity: MainActivity, planList: List<readingPlan_planDetails>,
                            navController: NavHostController, itemSize: Dp, index: Int) {
    // The Box owns the click, and OpenReadingPlanDetails gets the same list and index as the card,
    // so a tap opens the plan that is drawn.
    Box(modifier = Modifier.clickable(onClick = OpenReadingPlanDetails(planList, index, navController))) {
        // PlanCategoryItem(...) builds the card's composable, and the trailing () then draws it
        // here.
        PlanCategoryItem(mainActivity, itemSize, planList, index)()
    }
}

@Composable
fun LazyItemScope.plansbycategorybottomspace() {
    Spacer(modifier = Modifier.padding(15.dp))
}

@Composable
fun LazyItemScope.plansbycategoryListItem(mainActivity: MainActivity, planList: List<readingPlan_planDetails>,
                                          navController: NavHostController, index: Int) {
    // The list is wrapped in a Ref.ObjectRef because PlanItemLambda takes one; the lambda it
    // returns is then called with this item scope and the index.
    PlanItemLambda(mainActivity, Ref.ObjectRef<List<readingPlan_planDetails>>().apply { element = planList },
        navController)(this, index)
}

// back from a category's plans to the plans' home
fun onBackClick(navController: NavHostController) {
    // navigate pushes the home route as a new destination, so the category screen stays below it
    // in the back stack.
    navController.navigate(com.velrovan.thaiholybible.navigation.Screen.readingplanshome.route)
}
