/*
 * Draws one rounded chip for each entry in the shared dayList, showing the day's label next to a
 * checkbox bound to its enable flag. Tapping the chip and toggling the checkbox both go through
 * RepeatDayClick with the same day, view model and activity, so both paths run the same handler.
 * In dark mode chips are black with white text and a white unchecked box. Otherwise chips use the
 * theme color at 10% alpha with black text and a black unchecked box.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

@Composable
fun ColumnScope.AlarmDayChips(
    isDark: Boolean,
    theme: Color,
    alarmClockViewModel: alarmclock_viewModel,
    mainActivity: MainActivity
) {
    // With Int.MAX_VALUE per row, chips wrap to a new row only when the width runs out, never
    // after a fixed count.
    FlowRow(
        modifier = Modifier.padding(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        dayList.forEach { day ->
            Row(
                modifier = Modifier
                    .padding(5.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(if (isDark) Color.Black else theme.copy(alpha = 0.1f))
                    .clickable(onClick = RepeatDayClick(day, alarmClockViewModel, mainActivity)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.padding(5.dp))
                Text(
                    text = day.day,
                    modifier = Modifier.padding(start = 3.dp),
                    color = if (isDark) Color.White else Color.Black
                )
                // The new checked value is ignored. The box shows only day.enable, so it changes
                // only when the handler updates that day.
                Checkbox(
                    checked = day.enable,
                    onCheckedChange = {
                        RepeatDayClick(day, alarmClockViewModel, mainActivity)()
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = theme,
                        uncheckedColor = if (isDark) Color.White else Color.Black
                    )
                )
            }
        }
    }
}
