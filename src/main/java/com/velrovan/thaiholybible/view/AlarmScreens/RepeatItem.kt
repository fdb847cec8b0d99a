/*
 * Adds one row per dayEnable to a lazy list, each showing the day name. When the day is enabled,
 * the row background is the theme colour. Tapping a row runs RepeatDayClick for that item, and
 * that handler edits the shared dayList rather than the items list passed in here.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

fun LazyListScope.RepeatItem(
    items: MutableList<dayEnable>,
    theme: Color,
    alarmClockViewModelObj: alarmclock_viewModel,
    mainActivity: MainActivity,
    isDark: Boolean
) {
    // items(items) gives no key, so rows are matched by position; an empty list adds no rows.
    items(items) { item ->
        Row(
            modifier = Modifier
                .padding(8.dp)
                .background(if (item.enable) theme else Color.Transparent)
                .clickable(
                    onClick = RepeatDayClick(
                        item,
                        alarmClockViewModelObj,
                        mainActivity
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Enabled days always get white text on the theme background. Other days are white in
            // dark mode and black in light mode.
            Text(
                text = item.day,
                modifier = Modifier.padding(
                    start = 5.dp,
                    end = 5.dp,
                    top = 3.dp,
                    bottom = 3.dp
                ),
                color = if (item.enable) Color.White else if (isDark) Color.White else Color.Black,
                fontSize = if (utils.isTabDevice(mainActivity)) {
                    // utils.isTabDevice picks the larger size for tablets.
                    18.sp
                } else {
                    // Phones and any other non-tablet device get the smaller size.
                    14.sp
                },
                fontWeight = FontWeight(400)
            )

        }
    }
}
