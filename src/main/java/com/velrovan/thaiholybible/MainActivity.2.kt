/*
 * Helpers for the main screen: creating the notification channel, sending the push id to the
 * server, and the Compose dialogs for an incoming notification, the time-slot daily verse and a
 * toast-style popup. The daily verse path works in steps. A one-shot effect looks up the day's
 * verse record and picks the morning, afternoon or evening fields by the current hour. Then
 * shouldShowPopup decides whether that slot was already shown today, and either the dialog opens
 * or DailyverseNotAvilable is called. Several top-level Compose states and vars live for the whole
 * process and are shared by every caller.
 */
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
import com.velrovan.thaiholybible.view.home.stausbarcolor_function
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

/**
 * Process-wide counter starting at 0; as a top-level var it survives activity recreation but not
 * process death.
 */
var firsttimesharedprefresncevalueassign = 0
/**
 * Declared with val, so the holder never changes and only .value is set; composables that read
 * .value recompose when it changes.
 */
val datareferance = mutableStateOf(false);
/**
 * Starts as null, so every reader has to handle the null case until something assigns it.
 */
var alarmDataEntityValue: alarmclockentity? = null
var permisstionask = mutableStateOf(false)
/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException. The local
 * `scope` values in NotficationAlert and dailyversealert shadow it inside those functions.
 */
lateinit var scope: CoroutineScope

/**
 * Runs NotifcationAlarmTimeSet only while the "NOTIFICATIONTIMESET" flag reads false; once it
 * reads true, calling this does nothing.
 */
fun setNotificationTime(mainActivity: MainActivity) {
    if (!utils.sharedHelper.getBoolean(mainActivity, "NOTIFICATIONTIMESET")) {
        //this is for notification allowing
        NotifcationAlarmTimeSet(mainActivity)
    }
}

/**
 * Sends four values to the push endpoint: the stored push app id as an Int, the fixed package
 * name, the device id from utils.GetDevice_UDID and uniqID. The call is queued asynchronously, so
 * this function returns before any server answer.
 */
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
    // The request is skipped when PUSH_APP_ID is null or empty, which keeps the `!!` below from
    // failing. A stored value that is not a whole number still makes toInt throw
    // NumberFormatException.
    if (!utils.sharedHelper.getString(mainActivity, utils.PUSH_APP_ID).isNullOrEmpty()) {
        val api: Api = Api.audioinstance()
        val call: Call<updateDeviceToken>? = api.fetchPushNotify(
            utils.sharedHelper.getString(
                mainActivity,
                utils.PUSH_APP_ID
            )!!.toInt(), "com.velrovan.thaiholybible", utils.GetDevice_UDID(mainActivity), uniqID
        )
        // `call!!` throws if fetchPushNotify returned null. enqueue runs the request off the main
        // thread and reports back through the callback object.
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

/**
 * Shows the notification dialog only when the "onetime" flag is true and notoficationAlert is
 * true. The dialog itself appears one effect run after this composable enters composition, through
 * the local `open` state. Closing the dialog clears only `open`, not notoficationAlert.
 */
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
    if (utils.sharedHelper.getBoolean(mainActivity, "onetime")) {
        if (notoficationAlert.value) {
            // Text colour rule: in dark mode it is black. Otherwise the stored theme hex is used,
            // and if none is stored the colour depends on APPTYPE and APPTHEME. Example: dark
            // false, no theme, APPTYPE 1, APPTHEME 5 gives "#043153"; APPTYPE 2 gives "#009000".
            // The result is an Int from android.graphics.Color, and a malformed stored hex makes
            // parseColor throw IllegalArgumentException.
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

            // ViewModelProvider with the activity as owner returns the activity-scoped instance,
            // so these are the same objects other screens get from MainActivity.
            val verseviewmodels =
                ViewModelProvider(mainActivity)[verse_viewModel::class.java]
            val BibleViewModels =
                ViewModelProvider(mainActivity)[BibleViewModel::class.java]
            val open = remember { mutableStateOf(false) }



            // The key never changes, so recomposition does not restart this effect. It runs again
            // only after the composable leaves and re-enters composition, for example when
            // notoficationAlert goes false and then true.
            LaunchedEffect(true) {
                // Opens the dialog after the background step has finished
                withContext(Dispatchers.IO) {
                }
                open.value = true
            }
            // Type "2" gives "Read Chapter" and "4" gives "View"; any other type passes an empty
            // label to the content.
            var btntext = ""
            if (NOTIFICATIONTYPE == "2") {
                btntext = "Read Chapter"
            } else if (NOTIFICATIONTYPE == "4") {
                btntext = "View"
            }
            if (open.value) {
                // On dismiss, timerViewModel is reached through `?.`, so nothing is called while
                // it is null; the two callbacks passed to it do nothing.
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


/**
 * Returns true at most once per time slot per day, and records that slot when it does, so calling
 * it changes stored state. Slots are hours 8–10, 12–17 and 20–21; every other hour gives false.
 * Example on day 100 with (99, "MORNING") stored: at 9:30 it returns true and stores (100,
 * "MORNING"). At 10:15 it returns false, and at 13:00 it returns true because the slot differs.
 */
fun shouldShowPopup(preferences: SharedPreferences): Boolean {
    val calendar = Calendar.getInstance()
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMinute = calendar.get(Calendar.MINUTE)
    val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    // The default -1 never equals a DAY_OF_YEAR value (1 to 366), so the first run always passes
    // the day check.
    val lastShownDay = preferences.getInt("LAST_SHOWN_DAY", -1)
    val lastShownSlot = preferences.getString("LAST_SHOWN_SLOT", "")
    val currentSlot = when {
        currentHour in 8..10 -> "MORNING"
        currentHour in 12..17 -> "AFTERNOON"
        currentHour in 20..21 -> "EVENING"
        else -> null
    }
    return if (currentSlot != null && (currentDayOfYear != lastShownDay || lastShownSlot != currentSlot)) {
        // apply() writes to disk asynchronously, but the in-memory values change at once, so a
        // second call in the same process already sees the new day and slot.
        preferences.edit().putInt("LAST_SHOWN_DAY", currentDayOfYear).apply()
        preferences.edit().putString("LAST_SHOWN_SLOT", currentSlot).apply()
        true
    } else {
        false
    }
}

/**
 * Renders nothing, starts no effect and never calls DailyverseNotAvilable when
 * designSixOldTestamentIsEnable is 1. Otherwise one effect run leads to exactly one outcome:
 * `open` is set, or DailyverseNotAvilable is called once.
 */
@Composable
fun dailyversealert(
    mainActivity: MainActivity,
    booknum: MutableState<Int>,
    chapernumL: MutableState<Int>,
    pagerStateforlazycolumn: LazyListState,
    themefiveLazyRowstate: LazyListState,
    DailyverseNotAvilable: () -> Unit
) {
    val bookNameList = stausbarcolor_function(mainActivity)
    // "PopupPrefs" is a private preferences file of its own that holds only the slot records read
    // and written by shouldShowPopup.
    val preferences = mainActivity.getSharedPreferences("PopupPrefs", Context.MODE_PRIVATE)
    val verseofthedy = ViewModelProvider(mainActivity)[dailyverse_viewmodel::class.java]
    val open = remember { mutableStateOf(false) }
    if(utils.designSixOldTestamentIsEnable != 1) {
        val scope = rememberCoroutineScope()
        val popupimageEntityViewmodelobj =
            ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

        // All of these start empty, and an empty `verse` after selection is what later routes the
        // flow to DailyverseNotAvilable.
        var verse by remember {
            mutableStateOf("")
        }
        var booknumber by remember {
            mutableStateOf("")
        }
        var chapernum by remember {
            mutableStateOf("")
        }
        var versenum by remember {
            mutableStateOf("")
        }
        var tylpe by remember {
            mutableStateOf("")
        }
        var tilte by remember {
            mutableStateOf("")
        }


        LaunchedEffect(true) {

            // The Calendar is passed to convertToServerTime before its timeInMillis is used as the
            // lookup key for the day's record.
            val cal = Calendar.getInstance()
            convertToServerTime(cal)
           val getDailyVerseImageValue = verseofthedy.getParticuarTimeStamp(cal.timeInMillis)
            // The hour is read from a fresh Calendar, not the one passed to convertToServerTime,
            // so the slot choice below uses the device's local hour.
            val currentTime = Calendar.getInstance()
            val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)


            if (getDailyVerseImageValue != null) {

                // These hour windows are not the same as the slot windows in shouldShowPopup: hour
                // 11 picks the morning verse but has no slot there, so the popup is skipped in
                // that hour.
                if (currentHour in 8..11) {
                    // All five morning fields must be non-empty; if any one is empty, none of the
                    // remembered values change and `verse` stays empty. The same rule holds in the
                    // afternoon and evening branches. Hours 18–19 and 22–7 match no branch at all.
                    if (!getDailyVerseImageValue.morningverse.isNullOrEmpty()) {
                        if (!getDailyVerseImageValue.book_number_mrg.isNullOrEmpty()) {
                            if (!getDailyVerseImageValue.chapter_number_mrg.isNullOrEmpty()) {
                                if (!getDailyVerseImageValue.start_verse_number_mrg.isNullOrEmpty()) {
                                    if (!getDailyVerseImageValue.morningBookDetails.isNullOrEmpty()) {

                                        verse = getDailyVerseImageValue.morningverse
                                        booknumber = getDailyVerseImageValue.book_number_mrg
                                        chapernum = getDailyVerseImageValue.chapter_number_mrg
                                        versenum = getDailyVerseImageValue.start_verse_number_mrg
                                        tylpe = getDailyVerseImageValue.morningBookDetails
                                        tilte = "Morning Verse"
                                    }
                                }
                            }
                        }
                    }
                } else if (currentHour in 12..17) {

                    if (!getDailyVerseImageValue.afterNoonVerse.isNullOrEmpty()) {
                        if (!getDailyVerseImageValue.book_number_aft.isNullOrEmpty()) {
                            if (!getDailyVerseImageValue.chapter_number_aft.isNullOrEmpty()) {
                                if (!getDailyVerseImageValue.start_verse_number_aft.isNullOrEmpty()) {
                                    if (!getDailyVerseImageValue.afterNoonBookDetails.isNullOrEmpty()) {

                                        verse = getDailyVerseImageValue.afterNoonVerse
                                        booknumber = getDailyVerseImageValue.book_number_aft
                                        chapernum = getDailyVerseImageValue.chapter_number_aft
                                        versenum = getDailyVerseImageValue.start_verse_number_aft
                                        tylpe = getDailyVerseImageValue.afterNoonBookDetails
                                        tilte = "Afternoon Verse"

                                    }
                                }
                            }
                        }
                    }
                } else if (currentHour in 20..21) {

                    if (!getDailyVerseImageValue.eveningVerse.isNullOrEmpty()) {
                        if (!getDailyVerseImageValue.book_number_eve.isNullOrEmpty()) {
                            if (!getDailyVerseImageValue.chapter_number_eve.isNullOrEmpty()) {
                                if (!getDailyVerseImageValue.start_verse_number_eve.isNullOrEmpty()) {
                                    if (!getDailyVerseImageValue.eveningBookDetails.isNullOrEmpty()) {

                                        verse = getDailyVerseImageValue.eveningVerse
                                        booknumber = getDailyVerseImageValue.book_number_eve
                                        chapernum = getDailyVerseImageValue.chapter_number_eve
                                        versenum = getDailyVerseImageValue.start_verse_number_eve
                                        tylpe = getDailyVerseImageValue.eveningBookDetails
                                        tilte = "Evening Verse"
                                    }
                                }
                            }
                        }
                    }
                }
                withContext(Dispatchers.IO) {
                }
                // shouldShowPopup runs before `verse` is checked, so it records the slot even when
                // no verse was picked. Example: at 13:00 with empty afternoon fields, the slot is
                // stored and DailyverseNotAvilable is called. At 14:00 the same day it returns
                // false, and the callback is called again.
                val show = shouldShowPopup(preferences)
                if (show) {
                    if (getDailyVerseImageValue != null) {
                        if (!verse.isNullOrEmpty()) {
                            open.value = true
                        } else {
                            DailyverseNotAvilable()
                        }
                    } else {
                        DailyverseNotAvilable()
                    }

                } else {
                    DailyverseNotAvilable()
                }
            } else {
                DailyverseNotAvilable()
            }

        }



        if (open.value) {

            // On dismiss, the current time in milliseconds is saved as a string under
            // DAILYVERSE_NEW_LOGIC, and the timer is reset if timerViewModel is not null.
            AlertDialog(
                onDismissRequest = {
                    open.value = false
                    utils.sharedHelper.putString(
                        mainActivity,
                        utils.DAILYVERSE_NEW_LOGIC,
                        Calendar.getInstance().timeInMillis.toString()
                    )
                    timerViewModel?.resetTime()
                },
                buttons = {
                    //custom alert dialog can be added in a card to display any UI composable
                    Card(
                        modifier = Modifier
                            .height(545.dp)
                            .width(450.dp),
                        backgroundColor = ComposeColor.White
                    ) {

                        // The content gets the same `open` state as this dialog, the caller's book
                        // and chapter states and both list states, together with the picked verse
                        // values.
                        dailyverseAlertContent(
                            open,
                            mainActivity,
                            tilte,
                            popupimageEntityViewmodelobj,
                            verse,
                            tylpe,
                            bookNameList,
                            scope,
                            booknum,
                            chapernumL,
                            themefiveLazyRowstate,
                            pagerStateforlazycolumn,
                            booknumber,
                            chapernum,
                            versenum
                        )
                    }
                },
                shape = RoundedCornerShape(10.dp)
            )
        }
    }
}

/**
 * Shows the dialog while startAnimation is true. Colour rules match NotficationAlert.
 */
@Composable
fun alerttoast(
    startAnimation: MutableState<Boolean>,
    mainActivity: MainActivity,
    EnableDisablesSaveButton: (() -> Unit)? = null
) {
    val entityViewmodel =
        ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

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
        // onDismissRequest is empty, so tapping outside or pressing back leaves the dialog open;
        // it closes only when startAnimation is set to false.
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

/**
 * Assigns the global videoViewModule only while it is null. Later calls, even from a recreated
 * activity, keep the first instance.
 */
fun viewModuleDeclare(mainActivity: MainActivity) {
    if (videoViewModule == null) {
        videoViewModule = ViewModelProvider(mainActivity)[Videoviewable::class.java]
    }

}

fun createNotification(mainActivity: MainActivity) {
    // NotificationChannel exists only from API 26, so older devices skip channel creation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel =
            NotificationChannel("to_do_list", "Tasks Notification Channel", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Notification for Tasks"
        val notificationManager =
            mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting a notification to "to_do_list" needs this channel to exist first. Creating it
        // again with the same id does not change its importance; only the name and description can
        // be updated that way.
        notificationManager.createNotificationChannel(channel)
    }
}
