package com.velrovan.thaiholybible.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.dailyversealert
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.viewModel.SurvayViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The popups the reading screen opens by itself once it has loaded (autoPopupShow): after the
 * app-activity step, the survey prompt when a survey is due (its form slides in over the reader in
 * webviewanimation); answered, skipped or none due, it moves on to the daily verse popup
 * (dailyversealert, once a part of the day), which ends the chain. The notification permission flow
 * runs from SetUpNavigation (its exact-alarm dialog moves on to the daily verse as well).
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
    val survayViewModel = remember { ViewModelProvider(mainActivity)[SurvayViewModel::class.java] }
    val confirmationPopup = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
    if (autoPopupShow == AutoPopupStates.APPACTIVITY)
        Survay({ autoPopupShow = AutoPopupStates.DAILY_VERSE }, survayViewModel, { webviewanimation.targetState = true }, mainActivity)
    AnimatedVisibility(webviewanimation, enter = slideInVertically(initialOffsetY = AutoShowPopupSlideInOffset),
        exit = slideOutVertically(targetOffsetY = AutoShowPopupSlideOutOffset)) {
        SurvayFormView(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"),
            AutoShowPopupSurvayClose(survayViewModel, webviewanimation), mainActivity,
            AutoShowPopupSurvaySubmit(survayViewModel, scope, webviewanimation, confirmationPopup, mainActivity), survayViewModel)
    }
    if (confirmationPopup.element.value) Dialog(onDismissRequest = {}) {
        survayCompleted {
            confirmationPopup.element.value = false
            autoPopupShow = AutoPopupStates.DAILY_VERSE
        }
    }
    if (autoPopupShow == AutoPopupStates.DAILY_VERSE) dailyversealert(mainActivity, utils.booknum, chapernum,
        pagerStateforlazycolumn, themefiveLazyRowstate) { autoPopupShow = AutoPopupStates.CLOSE }
}
