/*
 * Returns a coroutine block that sets the notification alarm time only when the
 * "NOTIFICATIONTIMESET" shared flag is not true.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

fun loadDailyVerseApiTimeSetter(mainActivity: MainActivity): suspend CoroutineScope.() -> Unit = {

    if (!utils.sharedHelper.getBoolean(mainActivity,"NOTIFICATIONTIMESET")) {
        println("Loading State  ADD_LOCALLIST TimeSetter $loaderContent ")
        NotifcationAlarmTimeSet(mainActivity)

    }
}
