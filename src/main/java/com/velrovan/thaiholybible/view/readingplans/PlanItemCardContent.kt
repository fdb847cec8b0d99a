/*
 * Renders one row of a lazy plan list as a rounded, elevated card whose body is drawn by PlanItem.
 * The list and the API-call flag arrive wrapped in Ref.ObjectRef holders, so each composition
 * reads their current element and does not rely on a copy taken at construction. Tapping the card
 * runs a RelatedPlanClick built for the row's index. Tablets get wider padding, and the background
 * follows the stored dark-mode preference.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * Content of a single plan list item card: wires the click handler and delegates the
 * plan card UI to [PlanCardContent].
 */
internal class PlanItemCardContent(
    private val mainActivity: MainActivity,
    private val relatedPlanApiCall: Ref.ObjectRef<MutableState<Boolean>>,
    private val planList: Ref.ObjectRef<ArrayList<Data>>,
    private val navController: NavHostController,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Tablets use 10.dp and phones 5.dp. The same value goes on the bottom, start and end,
        // with no top padding, so stacked cards are spaced by the card above's bottom gap.
        val padding = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp

        // The click handler receives the unwrapped flag and list plus this row's index, and a new
        // handler object is created on every recomposition.
        val cardModifier = Modifier
            .padding(
                bottom = padding,
                start = padding, end = padding
            )
            .clickable(onClick = RelatedPlanClick(relatedPlanApiCall.element, planList.element, index, navController))

        // When the dark preference stored under utils.dark is true the card is black, otherwise it
        // is white.
        val cardBackgroundColor =
            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(
                android.graphics.Color.parseColor(
                    "#000000"
                )
            ) else Color.White

        val cardShape = RoundedCornerShape(10.dp)

        Card(
            modifier = cardModifier,
            shape = cardShape,
            backgroundColor = cardBackgroundColor,
            elevation = 10.dp
        ) {
            // PlanItem is handed the Ref holder itself rather than its element, together with the
            // index of this row.
            PlanItem(mainActivity, planList, index)
        }
    }

}
