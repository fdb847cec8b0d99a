/*
 * Top-level helpers for the reading-plan screens that start network calls and schedule reminder
 * alarms. Each helper resolves its view models from the MainActivity through ViewModelProvider, so
 * they share the activity-scoped instances and their state. Plan details go through a Volley
 * request whose listeners update the shared progress flag, while the hit count and related plans
 * use enqueued Retrofit calls that return at once. setAlarm and removeAlarm must build matching
 * PendingIntents for a cancel to find the alarm that was set.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.volley.toolbox.Volley
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Gets the plan details using volley; the result is stored in the response listener
fun newvoley(mainActivity: MainActivity,
                     plan_id: String,
                     plan_day_count: Int,
                     circularprogresstrue: MutableState<Boolean>,
                     readplanPlandetailsViewmodel_obj: readingplanactivity_viewmodel,


                     ) {
    val viewmodel_obj = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val readplanViewModel = ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)
    val ac =
        ViewModelProvider(mainActivity).get(readingplans_daysdetails_and_status_viewmodel::class.java)
    // When this check returns false, the stored details for the plan are deleted before the fresh
    // download starts.
    val ifThePlanisInActive = ac.ifThePlanisInActive(plan_id)
    if (!ifThePlanisInActive)
        readplanViewModel.deleteplandetails(plan_id)

    val domainUrl = Development().getReadingPlanUrlplanDetailsbyPlanId()
    // A new Volley queue is created on each call, and nothing here stops or reuses it.
    val requestQueue = Volley.newRequestQueue(mainActivity)
    // Both view models go in as Ref.ObjectRef holders, so the listener reads them through element
    // when the response arrives.
    val responseListener = PlanResponseListener(
        planDayCount = plan_day_count,
        currentPlanId = plan_id,
        versecheckviewmodelobject = Ref.ObjectRef<verse_viewModel>().apply { element = viewmodel_obj },
        readingplanactivityViewmodelObj = Ref.ObjectRef<readingplanactivity_viewmodel>().apply { element = readplanViewModel },
        circularprogresstrue = circularprogresstrue,
        readplanPlandetailsViewmodelObj = readplanPlandetailsViewmodel_obj
    )
    // The error listener gets only the progress flag, so a failed request leaves the stored plan
    // data as it was.
    val errorListener = PlanErrorListener(circularprogresstrue)
    val request = PlanRequest(
        plan_url = Ref.ObjectRef<String>().apply { element = domainUrl },
        currentPlanId = plan_id,
        listener = responseListener,
        errorListener = errorListener
    )
    // Adding the request only queues it; the function returns before any listener runs.
    requestQueue.add(request)
}

fun readingPlanCountHit(mainActivity: MainActivity, plan_id: String) {
    val configuration = mainActivity.resources.configuration
    // The country code comes from the first locale in the device's preferred list.
    val firstLocale = configuration.locales[0]
    val country = firstLocale.country
    val readingplancategory_viewmodel_obj = ViewModelProvider(mainActivity).get(readingplancategory_viewmodel::class.java)
    val apiPlanHitcount = readingplancategory_viewmodel_obj.apiPlanHitcount(
        user_id = "",
        device_id = utils.GetDevice_UDID(mainActivity),
        country_code = country,
        plan_id = plan_id

    )
    // The call runs asynchronously, and neither callback changes any state, so the caller never
    // learns the outcome.
    apiPlanHitcount.enqueue(object : Callback<planhitcount> {
        override fun onResponse(call: Call<planhitcount>, response: Response<planhitcount>) {
        }

        override fun onFailure(call: Call<planhitcount>, t: Throwable) {
        }

    })

}

fun setAlarm(taskInfo: readingplan_reminder_Entity,  mainActivity: MainActivity,
reminderTimeStamp:  Long) {
        val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(mainActivity, ReminderAlarmReceiver::class.java).apply {
            // The entity is attached as an extra so ReminderAlarmReceiver can read the reminder
            // when the alarm fires.
            putExtra("task_info", taskInfo)
        }
        // The request code is taskInfo.id, so each reminder id gets its own PendingIntent; setting
        // a reminder again with the same id replaces the earlier alarm.
        val pendingIntent =
            PendingIntent.getBroadcast(mainActivity, taskInfo.id, intent,  PendingIntent.FLAG_IMMUTABLE)

        val mainActivityIntent = Intent(mainActivity, MainActivity::class.java)
        // This activity intent is the show intent of the alarm clock, opened when the user taps
        // the system's alarm display; it reuses taskInfo.id as its request code.
        val pendingMainActivity =
            PendingIntent.getActivity(mainActivity, taskInfo.id, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE)
        // reminderTimeStamp is wall-clock time in milliseconds since the epoch, as AlarmClockInfo
        // expects.
        val alarmClockInfo = AlarmManager.AlarmClockInfo(reminderTimeStamp, pendingMainActivity)
        // Exact-alarm permission exists only from Android S. When it is missing, the settings
        // screen is opened and no alarm is scheduled in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Check if we still need the permission
            if (ContextCompat.getSystemService(
                    mainActivity,
                    AlarmManager::class.java
                )?.canScheduleExactAlarms() == false
            ) {
                // ask for the permission
                Intent().also { intent ->
                    intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    mainActivity.startActivity(intent)
                }
                // Returning here means the caller must call setAlarm again after the permission is
                // granted.
                return
            }
        }
        // setAlarmClock fires at the exact time, even in idle mode.
        alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
}


fun removeAlarm(id:Int,context: MainActivity)
{
    val activity = utils.activity
    val alarmManager = (activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    // To match the alarm from setAlarm, this intent names the same receiver class and uses the
    // same id as request code. Extras are ignored when matching, so the missing task_info does not
    // matter.
    val myIntent = Intent(context, ReminderAlarmReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(context, id, myIntent, PendingIntent.FLAG_IMMUTABLE)
    alarmManager.cancel(pendingIntent)
}

fun relatedplansApi(
    mainActivity: MainActivity,
    plan_id: String,
    relatedplanApicall: MutableState<Boolean>,
    relatedplanList: MutableState<ArrayList<Data>>
) {
    // Both the shared relatedplansapi collection and the caller's list are emptied first, so
    // results from an earlier plan never mix with this one.
    relatedplansapi.clear()

    // The list is cleared and later filled in place, so the MutableState keeps the same ArrayList
    // object.
    relatedplanList.value.clear()
    val readingplancategory_viewmodel_obj =
        ViewModelProvider(mainActivity).get(readingplancategory_viewmodel::class.java)
    val apiService = readingplancategory_viewmodel_obj.relatedplanApiviewmodel(
        plan_id = plan_id,

        )
    apiService.enqueue(object : Callback<relatedplans> {
        override fun onFailure(call: Call<relatedplans>, t: Throwable) {
            relatedplanApicall.value = false
        }

        override fun onResponse(call: Call<relatedplans>, response: Response<relatedplans>) {
            // Plans are added only when result equals "1" and data holds at least one item. Every
            // path, failure included, sets relatedplanApicall to false, which ends the loading
            // state.
            if (response.body()?.result == "1") {
                if (!response.body()?.data.isNullOrEmpty()) {
                    relatedplanList.value.addAll(response.body()!!.data)
                    relatedplanApicall.value = false

                } else {
                    relatedplanApicall.value = false

                }
            } else {
                relatedplanApicall.value = false

            }
        }

    })
}
