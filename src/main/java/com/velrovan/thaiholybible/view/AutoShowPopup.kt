package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.homeViewmodel
import kotlinx.coroutines.CoroutineScope

/**
 * The popups the reading screen opens by itself once it has loaded (autoPopupShow): after the
 * app-activity step, the notification permission flow, which then moves on to the daily verse.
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
    if (autoPopupShow == AutoPopupStates.APPACTIVITY) NotificationPermissionFlow(mainActivity)
}
