/*
 * Supports the alarm home screen. It cancels every active alarm through cancelAlarm and then the
 * view model, fades in a top app bar once the alarm list scrolls past a threshold, and finds the
 * next future timestamp among a list of alarms. The bar's selection state comes from whether
 * mutiSelectAndDeleteAlarm holds any entries.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale


private fun readBooleanState(booleanState: MutableState<Boolean>): Boolean {
    return booleanState.value
}

private fun writeBooleanState(booleanMutableState: MutableState<Boolean>, it: Boolean) {
    booleanMutableState.value = it
}

fun disableAllActiveAlarmsWhenClickCancel(alarmViewModelObj: alarmclock_viewModel, mainActivity: MainActivity) {
    // Each scheduled alarm is cancelled by id before the view model updates the stored rows, so
    // the system alarms are cleared while their ids are still at hand.
    val listOfAllActiveAlarms = alarmViewModelObj.getActiveAlarms(true)
    listOfAllActiveAlarms.forEach {
        cancelAlarm(mainActivity, it.id)
    }
    alarmViewModelObj.disableAllActivieAlarm(false, true)
}

@Composable
fun ShowAnimationBox(
    mainActivity: MainActivity,
    listState: LazyListState,
    navController: NavHostController,
    isDark: Boolean,
    modifier: Modifier,
    selectAllOnClick: () -> Unit,
    themeColor:String = "#FFFFFF"
) {
    // Wrapping derivedStateOf in remember makes the composable react only when the boolean flips,
    // not on every scrolled pixel.
    val isScrolled by remember {
        derivedStateOf {
            // The threshold is 120 px when APPTHEME is 8 and 200 px otherwise. An offset of 150 on
            // the first item shows the bar under theme 8 but not under other themes.
            val extra = if (utils.APPTHEME == 8) 120 else 200
            listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset > extra
        }
    }

    // Both the fade in and the fade out last 2000 ms and start or end at alpha 0.
    AnimatedVisibility(
        visible = isScrolled,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 2000, delayMillis = 0),
            initialAlpha = 0.0f
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 2000, delayMillis = 0),
            targetAlpha = 0.0f
        )
    ) {
        alarmScreentopAppBar(
            mainActivity,
            {
                navController.popBackStack()
            },
            mainActivity.resources.getString(R.string.alarmscreenheading_homescreen),
            isDark,
            themeColor,
            !mutiSelectAndDeleteAlarm.isNullOrEmpty(),
            {},
            selectAllOnClick
        )

    }
}

/**
 * Returns the first timestamp later than now in list order, not the smallest one. With [now-1000,
 * now+5000, now+2000] it returns now+5000. An empty list, or one with no future timestamp, gives
 * 0L.
 */
fun upcommingAlarmTime(ActiveRepeativeAlarm: List<alarmclockentity>): Long {
    val enabledTimestamps = ActiveRepeativeAlarm.map { it.timestamp }
    val currentTimestamp = System.currentTimeMillis()

    // Find the upcoming event timestamp
    val upcomingTime = enabledTimestamps.firstOrNull { it > currentTimestamp }
    if (upcomingTime != null) {
        //setting Timing using calender--------------------------------------------
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = upcomingTime
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        val date = sdf.format(calendar.time)
        // The calendar holds upcomingTime unchanged, so the returned value equals that timestamp.
        return calendar.timeInMillis
    }
    return 0L
}
