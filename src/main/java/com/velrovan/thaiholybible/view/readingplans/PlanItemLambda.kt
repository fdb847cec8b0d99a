/*
 * Builds one clickable card for each list position in a lazy list of reading plans and places
 * PlanItemCardLambda for that position inside it. The function object takes the item scope and
 * index that a lazy list passes to its item content. A tap runs OpenReadingPlanDesc, built from
 * the same list reference, index and navigation controller.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PlanItemLambda(
    private val mainActivity: MainActivity,
    private val liveplansby_categorys: Ref.ObjectRef<List<readingPlan_planDetails>>,
    private val navController: NavHostController
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // clickable comes first in the chain, so the tap area covers the whole fixed height,
        // padding included. Because padding follows height, the drawn card is shorter: 100 − 3 − 4
        // = 93 dp on a phone. The background is black when the utils.dark flag is set and white
        // otherwise.
        Card(
            modifier = Modifier
                .clickable(
                    onClick = OpenReadingPlanDesc(
                        liveplansby_categorys,
                        index,
                        navController
                    )
                )
                .height(if (utils.isTabDevice(mainActivity)) 105.dp else 100.dp)
                .padding(
                    start = 5.dp,
                    top = if (utils.isTabDevice(mainActivity)) 4.dp else 3.dp,
                    end = 5.dp,
                    bottom = 4.dp
                ),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = if (utils.sharedHelper.getBoolean(
                    mainActivity,
                    utils.dark
                )
            ) Color(
                android.graphics.Color.parseColor("#000000")
            ) else Color.White, elevation = 10.dp
        ) { PlanItemCardLambda(mainActivity, liveplansby_categorys, index)() }
    }
}
