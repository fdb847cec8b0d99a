/*
 * Chooses the alarm-tone screen for one pager page. Both screens get the same activity, theme
 * colours and the two view models, so they work on shared tone data.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmTonecategoryViewmodel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmtoneviewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PagerScope.AlarmEditPagerPage(
    page: Int,
    mainActivity: MainActivity,
    isDark: Boolean,
    theme: Color,
    pagerState: PagerState,
    scope: CoroutineScope,
    alarmToneCategoryViewmodel: alarmTonecategoryViewmodel,
    alarmToneSongsTableViewmodel: alarmtoneviewmodel
)
{




    // Page numbers other than 0 and 1 match no branch and draw nothing.
    when (page) {
        0 -> {
            // Page 0 gets the pager state and scope directly, and an empty lambda as its callback.
            alarmToneCategoryPage(
                mainActivity,
                isDark,
                theme,
                pagerState,
                {},
                scope,
                alarmToneCategoryViewmodel,
                alarmToneSongsTableViewmodel,
            )
        }

        1 -> {
            // The back callback launches in the given scope because animateScrollToPage suspends;
            // it animates the pager to page 0.
            alarmToneListCategory(
                mainActivity,
                isDark,
                theme,
                { scope.launch { pagerState.animateScrollToPage(0) } },
                alarmToneCategoryViewmodel,
                alarmToneSongsTableViewmodel,
            )
        }


    }
}
