/*
 * Handles the tap that either starts or ends a reading plan, reading and writing package-level
 * values as well as the state cells it is given. When no progress indicator is showing and the
 * plan is not started, it stores one status row per day activity through the days-details view
 * model. It then marks the plan started, shows an alert with the computed end date and records a
 * plan hit. When the plan is already started, it opens the end popup and removes each reminder
 * alarm saved for the plan. The object is itself a () -> Unit, so it can be passed straight in as
 * a click handler.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.text.TextUtils
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.markusReadRefreshStop
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

/**
 * Each state is wrapped in a Ref.ObjectRef and read through element at call time, so invoke sees
 * whatever the holder points to when tapped, not a value captured at construction.
 */
internal class ReadingplandescStartPlanAction(
    private val clickindex: Ref.ObjectRef<MutableState<Int>>, private val circularprogresstrue: Ref.ObjectRef<MutableState<Boolean>>, private val startplan: Ref.ObjectRef<MutableState<Boolean>>,
    private val readingplansDaysdetailsAndStatusViewmodel: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>, private val mainActivity: MainActivity, private val endTestPopup: Ref.ObjectRef<MutableState<Boolean>>, private val readplanreminderviewmodel: Ref.ObjectRef<readingplan_reminder_viewmodel>)  :
    () -> Unit {

    override fun invoke() {

        // These three package-level flags are set on every tap, even when the progress check below
        // skips all other work.
        markusReadRefreshStop = 2
        adchanger.value = false
        beforestartplanpopup.value = false

        // Only a value of 0 is raised to 1; any other value, such as 2, is left unchanged.
        if (clickindex.element.value == 0)
            clickindex.element.value = 1

        // One timestamp is taken up front, so every inserted day row shares the same startdate.
        var systemcurrenttimMills = Calendar.getInstance().timeInMillis

        // While a progress indicator is showing, the tap does nothing further.
        if (!circularprogresstrue.element.value ) {
            //detect start plans or end plan


            if (!startplan.element.value ) {

                var endata : Calendar = Calendar.getInstance()
                // The end date is now plus plandayCount days when that is a non-empty, all-digit
                // string: "30" moves it 30 days ahead, while null, empty or "30d" leaves it at
                // today.
                if (plandayCount != null && plandayCount!!.isNotEmpty() && TextUtils.isDigitsOnly(
                        plandayCount
                    )
                )
                    endata.add(Calendar.DATE, Integer.parseInt(plandayCount))



                //save every day activity of the plan
                if (!getplandayactivity_details_obj.isNullOrEmpty()) {
                        // One row per day activity: the plan's metadata is repeated in every row
                        // along with that day's book, chapter and verse, completed_status 0 and
                        // plan_start_status 1.
                        for (i in 0..getplandayactivity_details_obj.size - 1) {
                            val readingplansDaysdetailsAndStatus = readingplans_daysdetails_and_status(
                                id = 0,
                                categoryId = categoryId,
                                category_name = category_name,
                                endDate = plandayCount,
                                planDesc = planDesc,
                                planId = planId,
                                plan_start_status = 1,
                                planImage = planImage,
                                planName = planName,
                                planPublisherDetails = planPublisherDetails,
                                planPublisherName = planPublisherName,
                                planSiteLink = planSiteLink,

                                day = getplandayactivity_details_obj[i].day,
                                booknum = getplandayactivity_details_obj[i].booknum,
                                chapternum = getplandayactivity_details_obj[i].chapternum,
                                versenum = getplandayactivity_details_obj[i].versenum,
                                startdate = systemcurrenttimMills,
                                completed_status = 0,
                                id_of_the_days_activity = 1,
                                plan_endtimemills = 0)
                            readingplansDaysdetailsAndStatusViewmodel.element.insertplandatas(readingplansDaysdetailsAndStatus)

                            if (i == getplandayactivity_details_obj.size - 1) {
                                circularprogresstrue.element.value = false
                            }
                        }

                        // The start state, end-date message and alert are set only when at least
                        // one day row was stored; an empty list shows a toast instead.
                        startplan.element.value = true
                        // The pattern gives the day, the abbreviated month name and a four-digit
                        // year in the default locale; format takes the millis value as a Number.
                        var sdf: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy")
                        var currentDate = sdf.format(endata.timeInMillis)

                        content = mainActivity.getString(R.string.plan_started_plan_will_be_end_on)+" "+currentDate

                        openalert.value = true

                        adView_BannerAds_popup = null
                    }
                    else
                        Toast.makeText(
                            mainActivity,
                            mainActivity.getString(R.string.plans_not_avilable),
                            Toast.LENGTH_SHORT
                        ).show()

                // Runs on every start attempt, after either the inserts or the toast.
                readingPlanCountHit(mainActivity, planId)

            }

            else{
                endTestPopup.element.value = true
                // Each reminder id stored for planId is passed to removeAlarm, so every alarm of
                // the plan is cleared; an empty list removes nothing.
                var listids= readplanreminderviewmodel.element.getidsfortheplans(planId)
                for (i in 0..listids.size-1){
                    removeAlarm(listids.get(i), mainActivity)
                }

            }
        }
    }

}
