/*
 * Restarts the plan at index in a shared plan list. It first asks the status view model whether
 * that plan is inactive. If it is, it only raises the restart flag and records the plan id and day
 * count in package-level state. Otherwise it shows an alert with an end date of today plus the
 * plan's day count, loads the plan's day activity details, and inserts a fresh copy of each day
 * row tied to the plan's timestamp. Every Ref.ObjectRef is dereferenced inside invoke, so the list
 * and view models used are the ones current at call time.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

class RestartPlanAction(
    private val readingplans_daysdetails_and_status_viewmodel_obj: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val index: Int,
    private val restartplan: Ref.ObjectRef<MutableState<Boolean>>,
    private val mainActivity: MainActivity,
    private val readplanPlandetailsViewmodel_obj: Ref.ObjectRef<readingplanactivity_viewmodel>,

    ) : Function0<Unit> {
    override fun invoke() {
        val checkThePlanisInActive =
            readingplans_daysdetails_and_status_viewmodel_obj.element.ifThePlanisInActive(
                getAllplan.element[index].planId
            )


        if (checkThePlanisInActive){
            restartplan.element.value = true
            planId = getAllplan.element[index].planId
            plandayCount = getAllplan.element[index].planDaysCount
        }

        else {
            val c = Calendar.getInstance()
            val df = SimpleDateFormat("dd-MMM-yyyy")
            // Example: a count of "30" moves the calendar 30 days ahead of now. A count with any
            // non-digit character is skipped, so the alert shows today's date and toInt is never
            // reached.
            if (TextUtils.isDigitsOnly(getAllplan.element[index].planDaysCount)) {
                c.add(Calendar.DATE, getAllplan.element[index].planDaysCount.toInt())
            }
            val convertedDate = df.format(c.timeInMillis)
            content =
                mainActivity.getString(R.string.plan_started_plan_will_be_end_on) + " " + convertedDate
            openalert.value = true
            adchanger.value = false

            plandayCount = getAllplan.element[index].planDaysCount
            restart_plan_index = index

            readplanPlandetailsViewmodel_obj.element.getplandayactivity_details(
                getAllplan.element[restart_plan_index].planId
            )
            // Fetches the rows that the view model links to this plan row's timestamp, and these
            // are the rows copied below.
            val dateList =
                readingplans_daysdetails_and_status_viewmodel_obj.element.getAlldetailsAboutTimestamps(
                    getAllplan.element[restart_plan_index].timestamp
                )
            // The timestamp is taken once before the loop, so every inserted copy shares it. Each
            // copy keeps the source row's content fields but takes fixed values for the other
            // numeric fields.
            val timestampcalender = Calendar.getInstance().timeInMillis
            for (i in 0 until dateList.size) {
                val dayPlansRestart =
                    readingplans_daysdetails_and_status(
                        0,
                        dateList[i].categoryId,
                        dateList[i].categoryTitle,
                        dateList[i].planDaysCount,
                        dateList[i].planDescription,
                        dateList[i].planId,
                        6,
                        dateList[i].planImage,
                        dateList[i].planName,
                        dateList[i].planPublisherDetails,
                        dateList[i].planPublisherName,
                        dateList[i].planPublisherSiteLink,
                        dateList[i].planday,
                        dateList[i].booknum,
                        dateList[i].chapternum,
                        dateList[i].versenum,
                        0,
                        timestampcalender,
                        1,
                        0
                    )

                readingplans_daysdetails_and_status_viewmodel_obj.element.insertplandatas(
                    dayPlansRestart
                )
            }

        }

    }
}
