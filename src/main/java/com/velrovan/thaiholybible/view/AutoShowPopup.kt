package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.dailyversealert
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.viewModel.SurvayViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The popups the reading screen opens by itself once it has loaded (autoPopupShow): after the
 * app-activity step, the notification permission flow and the survey, which move on to the daily
 * verse when they end (an alarm-permission answer, no survey to ask); the daily verse popup
 * (dailyversealert, once a part of the day) ends the chain.
 */
@Composable
fun AutoShowPopup(
    mainActivity: MainActivity,
    homeViewmodelObj: homeViewmodel,
    pagerStateforlazycolumn: LazyListState,
    themefiveLazyRowstate: LazyListState,
    navController: NavHostController,
    scope: CoroutineScope,
    webviewanimation: MutableTransitionState<Boolean>
) {
    if (autoPopupShow == AutoPopupStates.APPACTIVITY) {
        NotificationPermissionFlow(mainActivity)
        Survay({ autoPopupShow = AutoPopupStates.DAILY_VERSE }, ViewModelProvider(mainActivity)[SurvayViewModel::class.java],
            { webviewanimation.targetState = true }, mainActivity)
    }
    if (autoPopupShow == AutoPopupStates.DAILY_VERSE) dailyversealert(mainActivity, utils.booknum, chapernum,
        pagerStateforlazycolumn, themefiveLazyRowstate) { autoPopupShow = AutoPopupStates.CLOSE }
}
