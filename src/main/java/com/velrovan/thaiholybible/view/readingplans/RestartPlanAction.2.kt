/*
 * Builds a click handler that restarts the current plan. It sets content to a message with the
 * computed end date, calls restart_plan with planId and the current time, and then hides the
 * dialog.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.text.TextUtils

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * If plandayCount contains a non-digit, no days are added and the message shows today's date. With
 * "30", it shows the date 30 days ahead in dd-MMM-yyyy form.
 */
fun restartPlanClick(
    activity: MainActivity,
    restartPlanViewModel: readingplans_daysdetails_and_status_viewmodel,
    restartPlan: MutableState<Boolean>
): () -> Unit = {
    val cal = Calendar.getInstance()
    if (TextUtils.isDigitsOnly(plandayCount)) cal.add(Calendar.DATE, plandayCount.toInt())
    val inputDatePattern = SimpleDateFormat("dd-MMM-yyyy")
    val inputplayEnd: String = inputDatePattern.format(cal.timeInMillis)

    content = (activity.getString(
        R.string.plan_started_plan_will_be_end_on) + " " + inputplayEnd)

    val restDate = Calendar.getInstance().getTimeInMillis()
    restartPlanViewModel.restart_plan(planId, restDate)

    restartPlan.value = false
}
