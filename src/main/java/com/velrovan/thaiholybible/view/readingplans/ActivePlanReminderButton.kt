/*
 * Shows a notification bell that opens the reminder popup for the plan at index. It has no logic
 * of its own. Every constructor argument goes unchanged to ActivePlanReminderOpener, which fills
 * the hour and minute states, copies the plan details and sets alarmPopup to true.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import java.text.SimpleDateFormat

internal class ActivePlanReminderButton(private val reminderViewModel: readingplan_reminder_viewmodel, private val timeFormat: SimpleDateFormat, private val hourValue: MutableState<Int>, private val minuteValue: MutableState<Int>, private val allPlans: List<readingplans_daysdetails_and_status>, private val index: Int, private val alarmPopup: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new ActivePlanReminderOpener is built on each recomposition. It keeps no state between
        // calls, so rebuilding it does not change what a click does.
        IconButton(onClick = ActivePlanReminderOpener(reminderViewModel, timeFormat, hourValue, minuteValue, allPlans, index, alarmPopup), content = {
            Icon(imageVector = Icons.Filled.Notifications, contentDescription = null)
        })
    }
}
