/*
 * Holds the pieces of the notification settings: the channel name in a top-level variable, the
 * notification screen's top bar and turn-on button, and a popup version of the same settings for
 * the reader's setting menu. alarmDisablePopup reads the stored time and switches into Compose
 * state and hands them on to EnableDisbaleNotificationPopupContent. It re-arms the alarm through
 * changeTimeAndSet each time the chosen time changes.
 */
package com.velrovan.thaiholybible.view

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.permisstionask
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

// The name of the notification channel of the daily verse; a new name makes a new channel, so a
// changed sound setting takes effect.
var channelname = ""

@JvmName("channelnameTo")
fun setChannelname(value: String) {
    channelname = value
}

// The settings' notification switches under the names the settings popup calls them by.
internal typealias NotificationToggle = NotificationOffToggle
internal typealias NotificationSoundToggle = NotificationSoundOffToggle

/**
 * Activity.recreate destroys and rebuilds the activity, so every composition restarts and state
 * kept with remember is lost.
 */
fun recreate(activity: Activity) = activity.recreate()

// The notification screen's top bar: back, the title and the notification history.
@Composable
fun notificationTopBarContent(isDark: Boolean, theme: Color, navHostController: NavHostController) {
    Box(modifier = Modifier.fillMaxSize()) {
        IconButton(onClick = { navHostController.navigateBack() }, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "Back", tint = Color.White)
        }
        Text(
            text = "Notification", modifier = Modifier.align(Alignment.Center),
            color = Color.White, fontWeight = FontWeight.Bold
        )
        IconButton(onClick = OpenNotificationHistory(navHostController), modifier = Modifier.align(Alignment.CenterEnd)) {
            Icon(Icons.Default.DateRange, contentDescription = "Notification history", tint = Color.White)
        }
    }
}

// The bottom bar shown while notifications are off: one button that turns them on.
@Composable
fun hideNotificationContent(screenWidth: Int, theme: Color, onClick: () -> Unit) {
    // Integer division sets the side padding: a screenWidth of 360 gives 18.dp on each side.
    Button(
        onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = (screenWidth / 20).dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = theme)
    ) {
        Text(text = "Turn on", color = Color.White)
    }
}

/**
 * The notification popup over the reader's settings (SettingMenuClick's Notification sets
 * alarmdisbalepopup): notifications and their sound on or off, and the daily verse's time, which a
 * tap on it picks (NotificationPermissionAction); the time picked is kept and the alarm set for it,
 * as on the notification screen.
 */
@Composable
fun alarmDisablePopup(mainActivity: MainActivity, isDark: Boolean, themeColor: Int, closeSettingMenu: () -> Unit) {
    val timestamp = remember { mutableStateOf(utils.sharedHelper.getLong(mainActivity, utils.aleramTime)) }
    // This effect sits above the early return, so it runs with the stored time whenever this
    // composable enters the composition, shown or not, and again with each newly picked time.
    LaunchedEffect(timestamp.value) { changeTimeAndSet(timestamp.value, mainActivity) }
    if (!alarmdisbalepopup.value) return
    // The preferences store off flags, so both states are their inverse. These remembers come
    // after the early return, so they leave the composition when the popup closes; each opening
    // re-reads the preferences and starts hour and minute at 0.
    val notificationOn = remember { mutableStateOf(!utils.sharedHelper.getBoolean(mainActivity, "Notification_Off_Object")) }
    val soundOn = remember { mutableStateOf(!utils.sharedHelper.getBoolean(mainActivity, "Notification_Custome_Sound_off")) }
    // Colours go on as a Compose Color's packed value in a Long, not as an ARGB int.
    val iconColor = Ref.LongRef().apply { element = (if (isDark) Color.White else Color(themeColor)).value.toLong() }
    val textColor = Ref.LongRef().apply { element = (if (isDark) Color.White else Color.Black).value.toLong() }
    val hour = Ref.ObjectRef<MutableState<Int>>().apply { element = remember { mutableStateOf(0) } }
    val minute = Ref.ObjectRef<MutableState<Int>>().apply { element = remember { mutableStateOf(0) } }
    AlertDialog(onDismissRequest = CloseAlarmPopupAction, buttons = {
        Card(Modifier.width(320.dp).height(330.dp), backgroundColor = if (isDark) Color.Black else Color.White) {
            // The content object is built and invoked at once on each recomposition. "hh:mm a"
            // formats times on a twelve-hour clock with an AM/PM marker, so 18:05 shows as 06:05
            // PM in an English locale.
            EnableDisbaleNotificationPopupContent(iconColor, mainActivity, notificationOn, textColor, soundOn, closeSettingMenu,
                hour, minute, timestamp, permisstionask, SimpleDateFormat("hh:mm a"))()
        }
    })
}
