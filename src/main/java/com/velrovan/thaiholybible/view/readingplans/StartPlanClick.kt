/*
 * Click handler for the plan start/end button. While the progress flag is clear, it either enrolls
 * the current plan or begins ending it, depending on startPlan. It reads plan fields held in
 * shared top-level values such as planId, plandayCount and getplandayactivity_details_obj. It also
 * writes shared dialog state through content and openalert.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.text.TextUtils
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

/**
 * Handles the plan start / end button while no progress is shown. When starting a plan,
 * stores every daily reading through the view model; when ending a plan, shows the
 * end-plan popup and removes the plan's reminder alarms.
 */
internal class StartPlanClick(
    private val clickIndex: Ref.ObjectRef<MutableState<Int>>,
    private val circularProgressTrue: Ref.ObjectRef<MutableState<Boolean>>,
    private val startPlan: Ref.ObjectRef<MutableState<Boolean>>,
    private val daysDetailsViewModel: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val mainActivity: MainActivity,
    private val endTestPopup: Ref.ObjectRef<MutableState<Boolean>>,
    private val reminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>,
) : () -> Unit {
    override fun invoke() {
        // A zero click index is raised to 1 before any other check, even when the progress flag
        // turns the rest of the click into a no-op.
        if (clickIndex.element.value == 0) clickIndex.element.value = 1
        val cal = Calendar.getInstance()
        // One timestamp is taken per click and shared by every day row inserted below.
        val ts = cal.timeInMillis
        if (!circularProgressTrue.element.value) {
            if (!startPlan.element.value) {
                val calendar = Calendar.getInstance()
                // The end date is today plus plandayCount days, but only when plandayCount is a
                // non-empty digit string; otherwise it stays today. For example, "30" gives today
                // plus 30 days.
                if (!plandayCount.isNullOrEmpty()
                    && TextUtils.isDigitsOnly(plandayCount)) {
                    calendar.add(Calendar.DATE, Integer.parseInt(plandayCount))

                }
                if (!getplandayactivity_details_obj.isNullOrEmpty()) {
                    for (i in 0..(getplandayactivity_details_obj.size - 1)) {
                        // Each plan day becomes one row, carrying the shared plan fields plus that
                        // day's day, book, chapter and verse numbers.
                        val insert = readingplans_daysdetails_and_status(
                            0,
                            categoryId,
                            category_name,
                            plandayCount,
                            planDesc,
                            planId,
                            1,
                            planImage,
                            planName,
                            planPublisherDetails,
                            planPublisherName,
                            planSiteLink,
                            getplandayactivity_details_obj[i].day,
                            getplandayactivity_details_obj[i].booknum,
                            getplandayactivity_details_obj[i].chapternum,
                            getplandayactivity_details_obj[i].versenum,
                            0,
                            ts, 1, 0
                        )

                        daysDetailsViewModel.element.insertplandatas(insert)
                        if (i == getplandayactivity_details_obj.size - 1) {
                            circularProgressTrue.element.value = false
                        }
                    }

                    // startPlan becomes true only when the details list was non-empty, so a plan
                    // with no days keeps showing the start label.
                    startPlan.element.value = true
                    // SimpleDateFormat is built with the default locale, so the month abbreviation
                    // follows the device language.
                    val endDate =
                        SimpleDateFormat("dd-MMM-yyyy").format(calendar.timeInMillis)
                    content =
                        mainActivity.getString(R.string.plan_started_plan_will_be_end_on) + " " + endDate

                    openalert.value = true
                    adView_BannerAds_popup = null
                } else {

                    Toast.makeText(
                        mainActivity,
                        mainActivity.getString(R.string.plans_not_avilable),
                        Toast.LENGTH_SHORT
                    ).show()

                }
                // This runs after both the insert path and the toast path, so the hit is counted
                // even when no days were available.
                readingPlanCountHit(mainActivity, planId)

            } else {

                // Ending only opens the popup; startPlan and the stored day rows are left
                // unchanged here.
                endTestPopup.element.value = true
                val list = reminderViewModel.element.getidsfortheplans(planId)
                // Every reminder id returned for planId is passed to removeAlarm; an empty list
                // removes nothing.
                for (i in 0..list.size - 1) {
                    removeAlarm(list.get(i), mainActivity)
                }
            }
        }
    }
}
