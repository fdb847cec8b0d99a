/*
 * Prepares the reminder time picker for the plan at index. It uses the saved reminder time if the
 * view model has one for that plan id, and the current time otherwise. It splits the formatted
 * time into the hour and minute states and copies the plan details into package-level variables.
 * Only after that does it set alarmPopup to true.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import java.text.SimpleDateFormat
import java.util.Calendar

internal class ActivePlanReminderOpener(private val reminderViewModel: readingplan_reminder_viewmodel, private val timeFormat: SimpleDateFormat, private val hourValue: MutableState<Int>, private val minuteValue: MutableState<Int>, private val allPlans: List<readingplans_daysdetails_and_status>, private val index: Int, private val alarmPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // getplantime is called before the presence check, but its result is read only when
        // checkiftheplanidisThere returns true.
        val planDetail = reminderViewModel.getplantime(allPlans.get(index).planId)
        val time: String = if (reminderViewModel.checkiftheplanidisThere(allPlans.get(index).planId)) {
            timeFormat.format(planDetail.remindertimestamp)
        } else {
            timeFormat.format(Calendar.getInstance().getTimeInMillis())
        }
        // timeFormat must give hour and minute as the first two colon-separated numbers. For
        // example, with the pattern "HH:mm" the time 18:05 gives hour 18 and minute 5. Without a
        // colon, temp[1] throws, and non-digit text makes toInt throw.
        val temp = time.split(":")
        hourValue.value = temp[0].toInt()
        minuteValue.value = temp[1].toInt()
        planName = allPlans.get(index).planName
        planImage = allPlans.get(index).planImage
        planId = allPlans.get(index).planId
        planDesc = allPlans.get(index).planDescription
        plandayCount = allPlans.get(index).planDaysCount
        categoryId = allPlans.get(index).categoryId
        category_name = allPlans.get(index).categoryTitle
        planSiteLink = allPlans.get(index).planPublisherSiteLink
        planPublisherDetails = allPlans.get(index).planPublisherDetails
        planPublisherName = allPlans.get(index).planPublisherName
        alarmPopup.value = true
    }
}
