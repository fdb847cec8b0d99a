/*
 * Builds the daily-verse notification settings screen in Compose and keeps its choices in
 * utils.sharedHelper preferences. Two switch rows, both drawn by notificationSoundEnableDisable,
 * control whether notifications are on and whether the custom sound plays. Each handler first
 * updates a MutableState so the UI reacts at once, then noitficationEnableDisable or
 * NotificationSoundUpdate saves the flag, and they act only when the value really changed. Tapping
 * the time row opens a TimePickerDialog that writes its result into currentTimeStamp; the
 * LaunchedEffect keyed on that value then calls changeTimeAndSet, which stores the time and hands
 * it to AlarmUtils.initRepeatingAlarm. The stored flags are negative ("..._off"), so each is
 * inverted when it is read into the state, where true means on.
 */
package com.velrovan.thaiholybible.view

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.AlarmScreens.CustomToggleButton
import com.velrovan.thaiholybible.view.receivers.AlarmUtils
import com.velrovan.thaiholybible.view.receivers.PartOfDay
import com.velrovan.thaiholybible.view.receivers.changeNextPartOfDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import android.graphics.Color as AndroidColor

@Composable
fun notificationScreen(mainActivity: MainActivity, navHostController: NavHostController) {
    // The theme colour is a stored string parsed by android.graphics.Color.parseColor on every
    // recomposition. A stored value that parseColor can't read makes it throw
    // IllegalArgumentException.
    val theme = Color(
        AndroidColor.parseColor(
            utils.sharedHelper.getString(
                mainActivity,
                utils.theme,
            )
        )
    )
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // When canExactAlarmsBeScheduled returns false, the off flag is forced to true before
    // notificationOffObject reads it below, so the switch starts off. This code never sets the
    // flag back to false; only the user turning the switch on does.
    if (!canExactAlarmsBeScheduled(mainActivity)) {
        utils.sharedHelper.putBoolean(mainActivity, "Notification_Off_Object", true)
    }
    // True means the custom sound is on, because the stored flag is negated. remember reads the
    // preference once when the screen enters composition; later changes reach the UI only through
    // setSelected.
    val customeSoundOffObject = remember {
        mutableStateOf(
            !utils.sharedHelper.getBoolean(
                mainActivity,
                "Notification_Custome_Sound_off"
            )
        )
    }
    // Same inversion as above: true means notifications are on, so it drives both the first switch
    // and the visibility of WhenNotificationIsEnable.
    val notificationOffObject = remember {
        mutableStateOf(
            !utils.sharedHelper.getBoolean(
                mainActivity,
                "Notification_Off_Object"
            )
        )
    }
    // Alarm time as epoch millis. A time pick replaces this value, which is what restarts the
    // LaunchedEffect below.
    val currentTimeStamp = remember {
        mutableStateOf(utils.sharedHelper.getLong(mainActivity, utils.aleramTime))
    }
    // "hh" is the 12-hour field (01–12), and no AM/PM marker is shown, so 08:30 and 20:30 display
    // the same. Both formats use the default locale and time zone.
    val hours = SimpleDateFormat("hh").format(currentTimeStamp.value)
    val minites = SimpleDateFormat("mm").format(currentTimeStamp.value)
    // Runs on entry and on every change of the timestamp. On entry the value equals the stored
    // one, so changeTimeAndSet does nothing; after a pick it saves the time and schedules it.
    LaunchedEffect(currentTimeStamp.value) { changeTimeAndSet(currentTimeStamp.value, mainActivity) }
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.background(if (isDark) Color(0xFF454545) else Color.White),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                modifier = Modifier
                    .background(if (isDark) Color(0xFF454545) else Color.White)
                    .clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)),
                backgroundColor = if (isDark) Color.Black else theme,
            ) {
                notificationTopBarContent(isDark, theme, navHostController)
            }
        },
        content =
        { paddingValues ->
            val modifier = Modifier
                .padding(paddingValues)
                .background(if (isDark) Color(0xFF454545) else Color.White)
                .fillMaxSize()
            Column(
                modifier = modifier.padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NotificationIconView()
                Spacer(modifier = Modifier.padding(20.dp))
                Spacer(modifier = Modifier.padding(10.dp))
                Text(
                    text = "Customize the timing for receiving your daily verse and set the tone for each day with inspiration",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color(0xFF4D4D4D),
                        fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(R.font.regular),
                        ),
                        lineHeight = 21.sp
                    ),
                )
                Spacer(modifier = Modifier.padding(5.dp))
                // This is the Notification On row. Its lambda updates the state first, so the
                // section below fades at once, and then saves the flag and, when turning on,
                // schedules through noitficationEnableDisable.
                notificationSoundEnableDisable(
                    theme,
                    isDark,
                    { enabled ->
                        setNotificationEnabled(notificationOffObject, enabled)
                        noitficationEnableDisable(mainActivity, enabled)
                    },
                    isNotificationEnabled(notificationOffObject),
                    "Notification On",
                    R.drawable.notification_bell
                )
                Spacer(modifier = Modifier.padding(7.dp))
                val customeSoundOff = isSelected(customeSoundOffObject)
                // Keyed on the state object, which remember keeps the same, so the lambda is built
                // once rather than on every recomposition.
                val onUpdateActionForSound =
                    remember(customeSoundOffObject) {
                        { selected: Boolean ->
                            setSelected(customeSoundOffObject, selected)
                            NotificationSoundUpdate(mainActivity, selected)
                        }
                    }
                // The sound switch and the time row appear only while notifications are on; hours
                // and minites arrive already formatted.
                WhenNotificationIsEnable(
                    isNotificationEnabled(notificationOffObject),
                    mainActivity,
                    isDark,
                    customeSoundOff,
                    currentTimeStamp,
                    theme,
                    hours,
                    minites,
                    onUpdateActionForSound
                )
            }
        }
    )
}

private fun isSelected(customeSoundOffObject: MutableState<Boolean>): Boolean {
    return customeSoundOffObject.value
}

/**
 * Changes only the UI state; NotificationSoundUpdate is what writes the preference.
 */
internal fun setSelected(
    customeSoundOffObject: MutableState<Boolean>,
    selected: Boolean
) {
    customeSoundOffObject.value = selected
}

private fun isNotificationEnabled(notificationOffObject: MutableState<Boolean>): Boolean {
    return notificationOffObject.value
}

/**
 * Changes only the UI state; noitficationEnableDisable is what writes the preference.
 */
internal fun setNotificationEnabled(
    notificationOffObject: MutableState<Boolean>,
    enabled: Boolean
) {
    notificationOffObject.value = enabled
}


/**
 * Fades a BottomAppBar holding hideNotificationContent in and out over 400 ms, linearly, as
 * notificationEnableDisable changes. The screen width in dp, the theme and onClick are passed
 * straight through.
 */
@Composable
fun WhenHideNotificationIsDisable(
    notificationEnableDisable: Boolean,
    isDark: Boolean,
    theme: Color,
    onClick: () -> Unit
){
    AnimatedVisibility(
        visible = notificationEnableDisable,
        enter = fadeIn(animationSpec = tween(400, delayMillis = 0, easing = LinearEasing)),
        exit = fadeOut(animationSpec = tween(400, delayMillis = 0, easing = LinearEasing)),
    ) {
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        BottomAppBar(
            modifier = Modifier.background(if (isDark) Color(0xFF454545) else Color.White),
            backgroundColor = if (isDark) Color(0xFF454545) else Color.White
        ) {
            hideNotificationContent(screenWidth, theme, onClick)
        }
    }
}

/**
 * Fades the sound switch and the time row in or out over 400 ms as notifications are switched. The
 * time row receives currentTimeStamp, so a pick updates the screen's state directly.
 */
@Composable
fun WhenNotificationIsEnable(
    notificationEnableDisable: Boolean,
    mainActivity: MainActivity,
    isDark: Boolean,
    selected: Boolean,
    currentTimeStamp: MutableState<Long>,
    theme: Color,
    hours: String,
    minites: String,
    onUpdateState: (Boolean) -> Unit
) {
    AnimatedVisibility(
        visible = notificationEnableDisable,
        enter = fadeIn(animationSpec = tween(400, delayMillis = 0, easing = LinearEasing)),
        exit = fadeOut(animationSpec = tween(400, delayMillis = 0, easing = LinearEasing)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            notificationSoundEnableDisable(
                theme,
                isDark,
                onUpdateState,
                selected,
                "Notification Sound",
                R.drawable.notification_sound
            )
            // The daily verse's time: a tap opens the time picker (setAlarmTiming); the time picked
            // is kept and the alarm set for it (changeTimeAndSet, in notificationScreen).
            Row(
                Modifier.fillMaxWidth().clickable { setAlarmTiming(mainActivity, currentTimeStamp) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Notification Time", Modifier.weight(1f), color = if (isDark) Color.White else Color.Black,
                    fontFamily = FontFamily(Font(R.font.regular)))
                Text("$hours:$minites", color = if (isDark) Color.White else theme, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Saves a new alarm time and schedules it, and does nothing when the value equals the stored one.
 * That check is what lets the LaunchedEffect run on entry without rescheduling.
 */
fun changeTimeAndSet(currentTimeStamp: Long, mainActivity: MainActivity) {
    if (currentTimeStamp != utils.sharedHelper.getLong(mainActivity, utils.aleramTime)) {
        utils.sharedHelper.putLong(mainActivity, utils.aleramTime, currentTimeStamp)
        // The hour is read back with "HH" (0–23) for the scheduler, unlike the 12-hour display;
        // for example, a stamp at 20:30 stores hour 20 and minute 30. These ints are also the
        // picker's starting values in setAlarmTiming.
        val selectedTime = utils.sharedHelper.getLong(mainActivity, utils.aleramTime)
        val hour = Integer.parseInt(SimpleDateFormat("HH").format(selectedTime))
        val selectedMinution = Integer.parseInt(SimpleDateFormat("mm").format(selectedTime))
        utils.sharedHelper.putInt(mainActivity, utils.hour, hour)
        utils.sharedHelper.putInt(mainActivity, utils.minities, selectedMinution)
        // Only the hour and minute are copied. The date, seconds and milliseconds come from the
        // current time, so a stamp the picker moved to tomorrow reaches initRepeatingAlarm with
        // today's date.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = selectedMinution
        // This local shadows the top-level utils object, so from this line on, utils means the
        // AlarmUtils instance.
        val utils = AlarmUtils(mainActivity)
        utils.initRepeatingAlarm(calendar, mainActivity)
    }
}

/**
 * Finds the next part-of-day boundary after the current hour and passes that calendar to
 * AlarmUtils.ImediateAction. It is called when notifications are switched back on.
 */
fun NotifcationAlarmTimeSet(mainActivity: Context) {
    val calendar = Calendar.getInstance()
    val currentHour = calendar[Calendar.HOUR_OF_DAY]
    println("Alarm Time Setter $currentHour")

    // HOUR_OF_DAY runs 0–23, so "until 25" reaches the last hour. The first range starts at 1, so
    // hour 0 matches only if one of the PartOfDay ranges below includes it; otherwise the else
    // branch leaves calendar at the current time.
    if (currentHour in 1 until PartOfDay.MORNING.time) {
        println("Alarm Time Setter MORNING $currentHour")
        changeNextPartOfDate(calendar, PartOfDay.MORNING.time, true)
    } else if (currentHour in PartOfDay.MORNING.time until PartOfDay.AFTERNOON.time) {
        println("Alarm Time Setter AFTERNOON $currentHour")
        changeNextPartOfDate(calendar, PartOfDay.AFTERNOON.time)
    } else if (currentHour in PartOfDay.AFTERNOON.time until PartOfDay.EVENING.time) {
        println("Alarm Time Setter EVENING $currentHour")
        changeNextPartOfDate(calendar, PartOfDay.EVENING.time)
    } else if (currentHour in PartOfDay.EVENING.time until 25) {
        println("Alarm Time Setter MORNING $currentHour")
        changeNextPartOfDate(calendar, PartOfDay.MORNING.time, true)
    } else {
        println("Alarm Time Setter ELSE $currentHour")
    }

    // Shadows the top-level utils object in the same way as in changeTimeAndSet.
    val utils = AlarmUtils(mainActivity)
    utils.ImediateAction(calendar, mainActivity)
}


/**
 * Opens the time picker at the hour and minute that changeTimeAndSet last stored, and the pick is
 * written into timstramp.
 */
fun setAlarmTiming(mainActivity: MainActivity, timstramp: MutableState<Long>) {
    // POST_NOTIFICATIONS is checked only when SDK_INT is above 32. Without the grant on those
    // versions the picker is never shown, and nothing tells the user.
    if (Build.VERSION.SDK_INT > 32) {
        if (ContextCompat.checkSelfPermission(
                mainActivity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotfiicationTimeSet(
                mainActivity,
                utils.sharedHelper.getInt(mainActivity, utils.hour),
                utils.sharedHelper.getInt(mainActivity, utils.minities), timstramp
            )
        }
    } else {
        NotfiicationTimeSet(
            mainActivity,
            utils.sharedHelper.getInt(mainActivity, utils.hour),
            utils.sharedHelper.getInt(mainActivity, utils.minities), timstramp
        )
    }
}

/**
 * Shows a 12-hour TimePickerDialog (is24HourView false) starting at houre:minites. When the user
 * confirms, the chosen time is written to timstramp as epoch millis, which triggers the screen's
 * LaunchedEffect.
 */
fun NotfiicationTimeSet(
    mainActivity: MainActivity,
    houre: Int,
    minites: Int,
    timstramp: MutableState<Long>
) {
    var hour = houre
    var minute = minites
    val timePickerDialog = TimePickerDialog(
        mainActivity,
        { view, hourOfDay, selectedMinute ->
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
            selectedCalendar[Calendar.MINUTE] = selectedMinute

            val currentTime = Calendar.getInstance()

            val alarmTimeMillis = selectedCalendar.timeInMillis
            val currentTimeMillis = currentTime.timeInMillis

            // A time that has already passed today is moved to tomorrow
            val updatedTimeMillis = if (currentTimeMillis > alarmTimeMillis) {
                // For example, at 15:00 picking 08:30 gives today's 08:30, which is earlier than
                // now, so 86,400,000 ms is added to reach tomorrow 08:30. Picking the current hour
                // and minute also moves to tomorrow, because currentTime is read after
                // selectedCalendar and is later unless both fall in the same millisecond.
                alarmTimeMillis + TimeUnit.DAYS.toMillis(1)
            } else {
                alarmTimeMillis
            }

            selectedCalendar.timeInMillis = updatedTimeMillis

            // Writing this state is what reaches changeTimeAndSet, through the LaunchedEffect
            // keyed on it.
            timstramp.value = selectedCalendar.timeInMillis
            hour = hourOfDay
            minute = selectedMinute
        },
        hour, minute,
        false
    )

    timePickerDialog.show()
}

/**
 * Fixed 181×158 dp header image with an empty content description.
 */
@Composable
fun NotificationIconView() {
    Image(
        painter = painterResource(id = R.drawable.ic_notification),
        contentDescription = "",
        modifier = Modifier
            .width(181.dp)
            .height(158.dp)
    )
}

/**
 * One labelled switch row, used for both the on/off setting and the sound setting. The icon is
 * tinted with themeColor in light mode and white in dark mode, and the label takes the remaining
 * width through weight(1f).
 */
@Composable
fun notificationSoundEnableDisable(
    themeColor: Color, isDark: Boolean,
    onUpdateState: (Boolean) -> Unit,
    selected: Boolean,
    viewContent: String,
    icon: Int
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            null,
            tint = if (isDark) Color.White else themeColor
        )
        Text(
            viewContent,
            modifier = Modifier.weight(1f),
            color = if (isDark) Color.White else Color.Black,
            fontFamily = FontFamily(
                Font(R.font.regular),
            )
        )
        // Changes reach onUpdateState through onUpdate.
        CustomToggleButton(
            selected = selected,
            modifier = Modifier.padding(5.dp),
            onUpdate = onUpdateState,
            enableColor = themeColor,
            disableColor = if (isDark) Color.DarkGray else Color.LightGray,
            isDark = isDark
        )
    }
}

/**
 * Saves the sound choice only when selected differs from the negated stored flag. For example,
 * stored off=false (sound on) with selected=false passes the check and sets off=true. Each real
 * change calls recreate(mainActivity) first, then gives setChannelname a new name built from the
 * current epoch millis.
 */
fun NotificationSoundUpdate(mainActivity: MainActivity, currentSelectedoptions: Boolean) {
    if (!utils.sharedHelper.getBoolean(
            mainActivity,
            "Notification_Custome_Sound_off"
        ) != currentSelectedoptions
    ) {
        recreate(mainActivity)
        if (!utils.sharedHelper.getBoolean(mainActivity, "Notification_Custome_Sound_off")) {
            utils.sharedHelper.putBoolean(mainActivity, "Notification_Custome_Sound_off", true)
            setChannelname(Calendar.getInstance().timeInMillis.toString())
        } else {
            setChannelname(Calendar.getInstance().timeInMillis.toString())
            utils.sharedHelper.putBoolean(mainActivity, "Notification_Custome_Sound_off", false)
        }
    }
}

/**
 * Saves the on/off switch only when it differs from the stored state. Turning on (stored off=true,
 * enabled=true) clears the flag and calls NotifcationAlarmTimeSet to schedule right away; turning
 * off only sets the flag.
 */
fun noitficationEnableDisable(
    mainActivity: MainActivity,
    notificationEnableDisable: Boolean
) {
    if (notificationEnableDisable != !utils.sharedHelper.getBoolean(
            mainActivity,
            "Notification_Off_Object"
        )
    ) {
        if (utils.sharedHelper.getBoolean(mainActivity, "Notification_Off_Object")) {
            utils.sharedHelper.putBoolean(mainActivity, "Notification_Off_Object", false)
            NotifcationAlarmTimeSet(mainActivity)
        } else {
            utils.sharedHelper.putBoolean(mainActivity, "Notification_Off_Object", true)
        }
    }
}
