package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

// The rows of the app-activity screen, in its list's order.

// The intro card.
@Composable
fun LazyItemScope.AppActivityLazyItem1(padd30: Int, mainActivity: MainActivity, imageSize: Int, spacing: Int) =
    CardItemContent(padd30, mainActivity, imageSize, spacing)(this)

// The app-open and reading streaks with their bests.
@Composable
fun LazyItemScope.AppActivityLazyItem2(isDark: Boolean, mainActivity: MainActivity, surfaceColor: Color, bestCardColor: Color,
                                       commonTextModeColor: Color) =
    StreakCountItem(isDark, mainActivity, surfaceColor, bestCardColor, commonTextModeColor)(this)

// This week's days and perfect weeks.
@Composable
fun LazyItemScope.AppActivityLazyItem3(mainActivity: MainActivity, isTab: Boolean, textColor: Color, commonTextModeColor: Color,
                                       isNight: Boolean) =
    appActivityItem(mainActivity, isTab, textColor, commonTextModeColor, isNight)(this)

// The time spent in the app, as TimerManager keeps it, counting on while the screen shows.
@Composable
fun AppActivityLazyItem4(mainActivity: MainActivity, commonTextModeColor: Color, isTab: Boolean) {
    val elapsed = remember { mutableLongStateOf(0L) }
    LaunchedEffect(Unit) {
        val start = utils.sharedHelper.getLong(mainActivity, "start_time")
        val total = Ref.LongRef().apply {
            element = utils.sharedHelper.getLong(mainActivity, "elapsed_time") +
                    if (start > 0) System.currentTimeMillis() - start else 0
        }
        val updater = ElapsedTimeUpdater(total, Ref.LongRef().apply { element = 1000 }, elapsed)
        while (true) updater.update()
    }
    val seconds = elapsed.longValue / 1000
    Row(Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        timer(mainActivity, "Hours", seconds / 3600, commonTextModeColor, isTab)
        timer(mainActivity, "Minutes", seconds / 60 % 60, commonTextModeColor, isTab)
        timer(mainActivity, "Seconds", seconds % 60, commonTextModeColor, isTab)
    }
}
