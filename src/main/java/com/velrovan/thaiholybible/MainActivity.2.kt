package com.velrovan.thaiholybible

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.updateDeviceToken
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.NotifcationAlarmTimeSet
// PENDING reading import com.velrovan.thaiholybible.view.home.stausbarcolor_function
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.videoViewModule
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import com.velrovan.thaiholybible.viewmodel.Videoviewable
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var firsttimesharedprefresncevalueassign = 0
val datareferance = mutableStateOf(false);
var alarmDataEntityValue: alarmclockentity? = null
var permisstionask = mutableStateOf(false)
lateinit var scope: CoroutineScope

fun setNotificationTime(mainActivity: MainActivity) {
    // The alarm time is set only while NOTIFICATIONTIMESET is false, so later launches skip it.
    if (!utils.sharedHelper.getBoolean(mainActivity, "NOTIFICATIONTIMESET")) {
        //this is for notification allowing
        NotifcationAlarmTimeSet(mainActivity)
    }
}

fun PushNotify(
    uniqID: String,
    NOTIFICATIONTYPE: String,
    BOOKNUMBER: String,
    CHAPTERNUMBER: String,
    VERSENUMBER: String,
    NOTIFICATIONTITTLE: String,
    NOTIFICATIONDEC: String,
    NOTIFICATIONDEEPLINK: String,
    mainActivity: MainActivity
) {
    // The request is sent only when a push app id is stored; that id must parse as an integer or
    // toInt throws.
    if (!utils.sharedHelper.getString(mainActivity, utils.PUSH_APP_ID).isNullOrEmpty()) {
        val api: Api = Api.audioinstance()
        val call: Call<updateDeviceToken>? = api.fetchPushNotify(
            utils.sharedHelper.getString(
                mainActivity,
                utils.PUSH_APP_ID
            )!!.toInt(), "com.velrovan.thaiholybible", utils.GetDevice_UDID(mainActivity), uniqID
        )
        // The response and failure are both ignored, so the outcome of the call has no effect
        // here.
        call!!.enqueue(object : Callback<updateDeviceToken> {
            override fun onResponse(
                call: Call<updateDeviceToken>,
                response: Response<updateDeviceToken>
            ) {
                if (response.isSuccessful) {

                }
            }

            override fun onFailure(call: Call<updateDeviceToken>, t: Throwable) {

            }
        })

    }
}

@Composable
fun NotficationAlert(
    navController: NavHostController,
    mainActivity: MainActivity,
    booknum: String,
    chapernum: String,
    versenum: String,
    NOTIFICATIONTITTLE: String,
    NOTIFICATIONDEC: String,
    NOTIFICATIONDEEPLINK: String,
    notoficationAlert: MutableState<Boolean>,
    NOTIFICATIONTYPE: String,
    NOTIFICATIONIMAGE: String
) {

    val scope = rememberCoroutineScope()
    // The alert appears only after the "onetime" flag is set and the caller has raised
    // notoficationAlert.
    if (utils.sharedHelper.getBoolean(mainActivity, "onetime")) {
        if (notoficationAlert.value) {
            // Dark mode forces black; otherwise a stored theme colour wins, and with none stored
            // the default depends on APPTYPE and APPTHEME. parseColor throws if the stored string
            // is not a valid colour.
            val textbookColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                Color.parseColor("#000000")
            } else {
                if (utils.sharedHelper.getString(mainActivity, utils.theme)
                        .isNullOrEmpty()
                ) {
                    Color.parseColor(
                        if (utils.APPTYPE == 1) {
                            if (utils.APPTHEME == 5) {
                                "#043153"
                            } else {
                                "#3e54af"
                            }
                        } else {
                            "#009000"
                        }
                    )
                } else {
                    Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
                }
            }

            val verseviewmodels =
                ViewModelProvider(mainActivity)[verse_viewModel::class.java]
            val BibleViewModels =
                ViewModelProvider(mainActivity)[BibleViewModel::class.java]
            val open = remember { mutableStateOf(false) }



            // Keyed on a constant, so the dialog is opened once per entry into composition, not on
            // every recomposition.
            LaunchedEffect(true) {
                // Opens the dialog after the background step has finished
                withContext(Dispatchers.IO) {
                }
                open.value = true
            }
            // Only types "2" and "4" get a button label; every other type passes an empty string.
            var btntext = ""
            if (NOTIFICATIONTYPE == "2") {
                btntext = "Read Chapter"
            } else if (NOTIFICATIONTYPE == "4") {
                btntext = "View"
            }
            if (open.value) {
                AlertDialog(
                    onDismissRequest = {
                        open.value = false

                        timerViewModel?.manualCheckConditionForAutoIntertial({ }, { })

                    },
                    buttons = {
                        //custom alert dialog can be added in a card to display any UI composable
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(450.dp),
                            backgroundColor = ComposeColor.White
                        ) {
                            notficationAlertContent(
                                NOTIFICATIONTITTLE,
                                NOTIFICATIONIMAGE,
                                NOTIFICATIONTYPE,
                                verseviewmodels,
                                booknum,
                                chapernum,
                                versenum,
                                BibleViewModels,
                                NOTIFICATIONDEC,
                                open,
                                mainActivity,
                                textbookColor,
                                navController,
                                NOTIFICATIONDEEPLINK,
                                btntext
                            )
                        }
                    },
                    shape = RoundedCornerShape(10.dp)
                )
            }
        }
    }


}


fun shouldShowPopup(preferences: SharedPreferences): Boolean {
    val calendar = Calendar.getInstance()
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMinute = calendar.get(Calendar.MINUTE)
    // Day of year alone is compared, so the same day number in a following year counts as the same
    // day if the slot also matches.
    val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    val lastShownDay = preferences.getInt("LAST_SHOWN_DAY", -1)
    val lastShownSlot = preferences.getString("LAST_SHOWN_SLOT", "")
    // Hours 11, 18, 19 and 22 to 7 fall in no slot, and outside a slot the function always returns
    // false.
    val currentSlot = when {
        currentHour in 8..10 -> "MORNING"
        currentHour in 12..17 -> "AFTERNOON"
        currentHour in 20..21 -> "EVENING"
        else -> null
    }
    // A popup is due only inside a slot window, and at most once per slot per day: either the day
    // of year or the slot name must differ from what was stored last. Example: at 9:30 on day 120
    // with stored day 120 and slot "MORNING", nothing shows; at 13:00 the same day the slot is
    // "AFTERNOON", so it shows once.
    return if (currentSlot != null && (currentDayOfYear != lastShownDay || lastShownSlot != currentSlot)) {
        // The day and slot are saved before the caller decides anything, so calling this function
        // consumes the slot even if no dialog is finally shown.
        preferences.edit().putInt("LAST_SHOWN_DAY", currentDayOfYear).apply()
        preferences.edit().putString("LAST_SHOWN_SLOT", currentSlot).apply()
        true
    } else {
        false
    }
}

// PENDING reading @Composable
// PENDING reading fun dailyversealert(
    // PENDING reading mainActivity: MainActivity,
    // PENDING reading booknum: MutableState<Int>,
    // PENDING reading chapernumL: MutableState<Int>,
    // PENDING reading pagerStateforlazycolumn: LazyListState,
    // PENDING reading themefiveLazyRowstate: LazyListState,
    // PENDING reading DailyverseNotAvilable: () -> Unit
// PENDING reading ) {
    // PENDING reading val bookNameList = stausbarcolor_function(mainActivity)
    // PENDING reading val preferences = mainActivity.getSharedPreferences("PopupPrefs", Context.MODE_PRIVATE)
    // PENDING reading val verseofthedy = ViewModelProvider(mainActivity)[dailyverse_viewmodel::class.java]
    // PENDING reading val open = remember { mutableStateOf(false) }
    // PENDING reading // Nothing is shown and the callback is never called when this design flag equals 1.
    // PENDING reading if(utils.designSixOldTestamentIsEnable != 1) {
        // PENDING reading val scope = rememberCoroutineScope()
        // PENDING reading val popupimageEntityViewmodelobj =
            // PENDING reading ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

        // PENDING reading var verse by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }
        // PENDING reading var booknumber by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }
        // PENDING reading var chapernum by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }
        // PENDING reading var versenum by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }
        // PENDING reading var tylpe by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }
        // PENDING reading var tilte by remember {
            // PENDING reading mutableStateOf("")
        // PENDING reading }


        // PENDING reading LaunchedEffect(true) {

            // PENDING reading val cal = Calendar.getInstance()
            // PENDING reading // The lookup key is the current time shifted by convertToServerTime, while the hour
            // PENDING reading // checks below use an unshifted local calendar.
            // PENDING reading convertToServerTime(cal)
           // PENDING reading val getDailyVerseImageValue = verseofthedy.getParticuarTimeStamp(cal.timeInMillis)
            // PENDING reading val currentTime = Calendar.getInstance()
            // PENDING reading val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)


            // PENDING reading // A verse is taken only when every field for that part of the day is non-empty;
            // PENDING reading // otherwise verse stays empty and the callback below reports no daily verse.
            // PENDING reading if (getDailyVerseImageValue != null) {

                // PENDING reading // These hour windows are not the same as the slot windows in shouldShowPopup: hour
                // PENDING reading // 11 picks the morning verse but has no slot there, and hour 12 has a slot but
                // PENDING reading // picks no verse, so the popup is skipped in both hours.
                // PENDING reading if (currentHour in 8..11) {
                    // PENDING reading if (!getDailyVerseImageValue.morningverse.isNullOrEmpty()) {
                        // PENDING reading if (!getDailyVerseImageValue.book_number_mrg.isNullOrEmpty()) {
                            // PENDING reading if (!getDailyVerseImageValue.chapter_number_mrg.isNullOrEmpty()) {
                                // PENDING reading if (!getDailyVerseImageValue.start_verse_number_mrg.isNullOrEmpty()) {
                                    // PENDING reading if (!getDailyVerseImageValue.morningBookDetails.isNullOrEmpty()) {

                                        // PENDING reading verse = getDailyVerseImageValue.morningverse
                                        // PENDING reading booknumber = getDailyVerseImageValue.book_number_mrg
                                        // PENDING reading chapernum = getDailyVerseImageValue.chapter_number_mrg
                                        // PENDING reading versenum = getDailyVerseImageValue.start_verse_number_mrg
                                        // PENDING reading tylpe = getDailyVerseImageValue.morningBookDetails
                                        // PENDING reading tilte = "Morning Verse"
                                    // PENDING reading }
                                // PENDING reading }
                            // PENDING reading }
                        // PENDING reading }
                    // PENDING reading }
                // PENDING reading } else if (currentHour in 13..17) {

                    // PENDING reading if (!getDailyVerseImageValue.afterNoonVerse.isNullOrEmpty()) {
                        // PENDING reading if (!getDailyVerseImageValue.book_number_aft.isNullOrEmpty()) {
                            // PENDING reading if (!getDailyVerseImageValue.chapter_number_aft.isNullOrEmpty()) {
                                // PENDING reading if (!getDailyVerseImageValue.start_verse_number_aft.isNullOrEmpty()) {
                                    // PENDING reading if (!getDailyVerseImageValue.afterNoonBookDetails.isNullOrEmpty()) {

                                        // PENDING reading verse = getDailyVerseImageValue.afterNoonVerse
                                        // PENDING reading booknumber = getDailyVerseImageValue.book_number_aft
                                        // PENDING reading chapernum = getDailyVerseImageValue.chapter_number_aft
                                        // PENDING reading versenum = getDailyVerseImageValue.start_verse_number_aft
                                        // PENDING reading tylpe = getDailyVerseImageValue.afterNoonBookDetails
                                        // PENDING reading tilte = "Afternoon Verse"

                                    // PENDING reading }
                                // PENDING reading }
                            // PENDING reading }
                        // PENDING reading }
                    // PENDING reading }
                // PENDING reading } else if (currentHour in 20..21) {

                    // PENDING reading if (!getDailyVerseImageValue.eveningVerse.isNullOrEmpty()) {
                        // PENDING reading if (!getDailyVerseImageValue.book_number_eve.isNullOrEmpty()) {
                            // PENDING reading if (!getDailyVerseImageValue.chapter_number_eve.isNullOrEmpty()) {
                                // PENDING reading if (!getDailyVerseImageValue.start_verse_number_eve.isNullOrEmpty()) {
                                    // PENDING reading if (!getDailyVerseImageValue.eveningBookDetails.isNullOrEmpty()) {

                                        // PENDING reading verse = getDailyVerseImageValue.eveningVerse
                                        // PENDING reading booknumber = getDailyVerseImageValue.book_number_eve
                                        // PENDING reading chapernum = getDailyVerseImageValue.chapter_number_eve
                                        // PENDING reading versenum = getDailyVerseImageValue.start_verse_number_eve
                                        // PENDING reading tylpe = getDailyVerseImageValue.eveningBookDetails
                                        // PENDING reading tilte = "Evening Verse"
                                    // PENDING reading }
                                // PENDING reading }
                            // PENDING reading }
                        // PENDING reading }
                    // PENDING reading }
                // PENDING reading }
                // PENDING reading withContext(Dispatchers.IO) {
                // PENDING reading }
                // PENDING reading // shouldShowPopup is reached only when a stored entry exists, so a missing entry
                // PENDING reading // never uses up the current slot.
                // PENDING reading val show = shouldShowPopup(preferences)
                // PENDING reading if (show) {
                    // PENDING reading // Each branch that does not open the dialog calls DailyverseNotAvilable, so
                    // PENDING reading // the caller hears back exactly once from this effect.
                    // PENDING reading if (getDailyVerseImageValue != null) {
                        // PENDING reading if (!verse.isNullOrEmpty()) {
                            // PENDING reading open.value = true
                        // PENDING reading } else {
                            // PENDING reading DailyverseNotAvilable()
                        // PENDING reading }
                    // PENDING reading } else {
                        // PENDING reading DailyverseNotAvilable()
                    // PENDING reading }

                // PENDING reading } else {
                    // PENDING reading DailyverseNotAvilable()
                // PENDING reading }
            // PENDING reading } else {
                // PENDING reading DailyverseNotAvilable()
            // PENDING reading }

        // PENDING reading }



        // PENDING reading if (open.value) {

            // PENDING reading // Dismissing records the current time under DAILYVERSE_NEW_LOGIC and resets the timer,
            // PENDING reading // unlike the notification dialog which triggers the interstitial check.
            // PENDING reading AlertDialog(
                // PENDING reading onDismissRequest = {
                    // PENDING reading open.value = false
                    // PENDING reading utils.sharedHelper.putString(
                        // PENDING reading mainActivity,
                        // PENDING reading utils.DAILYVERSE_NEW_LOGIC,
                        // PENDING reading Calendar.getInstance().timeInMillis.toString()
                    // PENDING reading )
                    // PENDING reading timerViewModel?.resetTime()
                // PENDING reading },
                // PENDING reading buttons = {
                    // PENDING reading //custom alert dialog can be added in a card to display any UI composable
                    // PENDING reading Card(
                        // PENDING reading modifier = Modifier
                            // PENDING reading .height(545.dp)
                            // PENDING reading .width(450.dp),
                        // PENDING reading backgroundColor = ComposeColor.White
                    // PENDING reading ) {

                        // PENDING reading dailyverseAlertContent(
                            // PENDING reading open,
                            // PENDING reading mainActivity,
                            // PENDING reading tilte,
                            // PENDING reading popupimageEntityViewmodelobj,
                            // PENDING reading verse,
                            // PENDING reading tylpe,
                            // PENDING reading bookNameList,
                            // PENDING reading scope,
                            // PENDING reading booknum,
                            // PENDING reading chapernumL,
                            // PENDING reading themefiveLazyRowstate,
                            // PENDING reading pagerStateforlazycolumn,
                            // PENDING reading booknumber,
                            // PENDING reading chapernum,
                            // PENDING reading versenum
                        // PENDING reading )
                    // PENDING reading }
                // PENDING reading },
                // PENDING reading shape = RoundedCornerShape(10.dp)
            // PENDING reading )
        // PENDING reading }
    // PENDING reading }
// PENDING reading }

@Composable
fun alerttoast(
    startAnimation: MutableState<Boolean>,
    mainActivity: MainActivity,
    EnableDisablesSaveButton: (() -> Unit)? = null
) {
    val entityViewmodel =
        ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

    // Same colour rule as in NotficationAlert: dark mode, then stored theme, then the APPTYPE and
    // APPTHEME default.
    val textbookColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        Color.parseColor("#000000")
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme)
                .isNullOrEmpty()
        ) {
            Color.parseColor(
                if (utils.APPTYPE == 1) {
                    if (utils.APPTHEME == 5) {
                        "#043153"
                    } else {
                        "#3e54af"
                    }
                } else {
                    "#009000"
                }
            )
        } else {
            Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
        }
    }
    if (startAnimation.value) {
        AlertDialog(
            onDismissRequest = {

            },

            buttons = {
                //custom alert dialog can be added in a card to display any UI composable
                Card(
                    modifier = Modifier
                        .height(510.dp)
                        .width(450.dp),
                    shape = RoundedCornerShape(20.dp),
                ) {
                    alerttoastContent(
                        mainActivity,
                        entityViewmodel,
                        textbookColor,
                        startAnimation,
                        EnableDisablesSaveButton
                    )
                }
            },

            shape = RoundedCornerShape(10.dp)
        )
    }
}

fun viewModuleDeclare(mainActivity: MainActivity) {
    // The view model is created once and reused for the rest of the process.
    if (videoViewModule == null) {
        videoViewModule = ViewModelProvider(mainActivity)[Videoviewable::class.java]
    }

}

fun createNotification(mainActivity: MainActivity) {
    // Notification channels exist only from Android O onward, so older versions skip this step.
    // Creating a channel that already exists with the same id does not add a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel =
            NotificationChannel("to_do_list", "Tasks Notification Channel", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Notification for Tasks"
        val notificationManager =
            mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
