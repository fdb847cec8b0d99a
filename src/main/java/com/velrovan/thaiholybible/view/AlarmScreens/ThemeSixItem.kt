/*
 * Draws one tappable day label in a lazy list. The caller passes an index into items, and the
 * matching dayEnable supplies the label text and the enabled flag that picks the highlight. A
 * click goes to a RepeatThemeSixDayClick built from that item, the view model and the activity
 * held here.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

/**
 * Keeps the day list and its collaborators, so one instance can serve every list index.
 */
internal class ThemeSixItem(
    private val items: List<dayEnable> ,
    private val theme: Color,
    private val alarmClockViewModelObj: alarmclock_viewModel,
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the bounds of items, or this lookup throws.
        val enable = items[index]
        // Padding comes before background and clickable, so both the colour and the tap area sit
        // inside the 8dp margin.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .background(if (enable.enable) theme else Color.Transparent)
                .clickable(
                    onClick = RepeatThemeSixDayClick(
                        item = enable,
                        alarmClockViewModelObj = alarmClockViewModelObj,
                        mainActivity = mainActivity
                    )
                )
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {

            // Enabled days get white text on the theme colour, and dark mode keeps unselected days
            // white as well. Tablets use 18sp and other devices use 14sp.
            Text(
                text = enable.day,
                modifier = Modifier.padding(start = 5.dp, end = 5.dp, top = 3.dp, bottom = 3.dp),
                color = if (enable.enable || isDark) Color.White else Color.Black,
                fontWeight = FontWeight(400),
                fontSize = if (utils.isTabDevice(mainActivity)) 18.sp else 14.sp

            )

        }
    }
}
