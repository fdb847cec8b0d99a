/*
 * Draws the calendar destination: it records the route and back tag in shared utils fields, calls
 * setCalenderAppinfocall with false, then composes sample_calendar with the activity and
 * controller.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.sample_calendar
import com.velrovan.thaiholybible.view.setCalenderAppinfocall
import com.velrovan.thaiholybible.view.utils

internal class CalendarScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // All three calls come before the calendar and run again whenever this body recomposes,
        // not only on first entry.
        utils.readingplanScreenHandler = Screen.CalendarScreen.route
        utils.screenBackCondition = "CalendarScreen"
        setCalenderAppinfocall(false)
        sample_calendar(mainActivity, navController)

    }
}
