/*
 * Sets up the reminder popup in the same way as ActivePlanReminderOpener, but copies only the
 * chosen plan's name, image, id, description and day count. planId is assigned first and then read
 * back for both view model lookups, so that assignment must stay ahead of them.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import java.text.SimpleDateFormat
import java.util.Calendar

internal class ActivePlanReminderPopupOpener(private val allPlans: List<readingplans_daysdetails_and_status>, private val index: Int, private val reminderViewModel: readingplan_reminder_viewmodel, private val timeFormat: SimpleDateFormat, private val hourValue: MutableState<Int>, private val minuteValue: MutableState<Int>, private val alarmPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        planName = allPlans.get(index).planName
        planImage = allPlans.get(index).planImage
        planId = allPlans.get(index).planId
        planDesc = allPlans.get(index).planDescription
        plandayCount = allPlans.get(index).planDaysCount
        val planDetail = reminderViewModel.getplantime(planId)
        val time: String = if (reminderViewModel.checkiftheplanidisThere(planId)) {
            timeFormat.format(planDetail.remindertimestamp)
        } else {
            timeFormat.format(Calendar.getInstance().getTimeInMillis())
        }
        // The same parsing rule applies here: with an "HH:mm" pattern, 09:40 gives hour 9 and
        // minute 40, and any other shape makes the indexing or toInt throw.
        val temp = time.split(":")
        hourValue.value = temp[0].toInt()
        minuteValue.value = temp[1].toInt()
        alarmPopup.value = true
    }
}
