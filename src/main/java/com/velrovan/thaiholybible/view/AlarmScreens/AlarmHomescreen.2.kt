/*
 * Shows the user's stored alarms and lets them add, select, delete and switch alarms on or off.
 * Alarms come from the activity-scoped view model, deduplicated by timestamp, and are drawn as a
 * lazy list: a header item, one row per alarm and a trailing spacer. With no alarms, an app bar
 * and an empty state are shown instead. Selection lives in two top-level lists, one of timestamps
 * and one of ids, which the rows, app bar, bottom card and back handler all read and clear. After
 * the layout, a check raises an exact-alarm permission prompt whenever active alarms exist but
 * exact alarms cannot be scheduled.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.permisstionask
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.alarmPermission
import com.velrovan.thaiholybible.view.canExactAlarmsBeScheduled
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.removeSameTimeNotification
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref


/**
 * Reads and writes many top-level state holders (selection lists, alarm editor fields,
 * screenRefresh, triggerTime), so this screen recomposes when any of them change. The activity
 * serves as the context, as the view model owner and as the target of setAlarm.
 */
@Composable
fun alarmHomeScreen(
    mainActivity: MainActivity,
    navController: NavHostController
) {
    val context = mainActivity
    // Threshold for ShowAnimationBox: 9 alarms on devices that utils.isTabDevice reports as
    // tablets, 5 otherwise. A phone with 4 alarms never shows the box; one with 5 does.
    val animatingItemCount = if (utils.isTabDevice(context)) 9 else 5

    // Shows the exact-alarm permission prompt
    val reuestAlarmPermission = remember {
        // Set by the permission check at the end of the outer Box and cleared by either button of
        // the prompt; rows also receive it so they can raise the prompt.
        mutableStateOf(false)
    }
    // The composition's context, passed to setAlarm and wrapped for the rows, while context above
    // is the activity itself.
    val localContext = LocalContext.current

    // Scoped to the activity as ViewModelStoreOwner, so this screen shares one
    // alarmclock_viewModel instance with anything else that requests it from mainActivity, and
    // that instance survives navigation.
    val alarmViewModel = ViewModelProvider(mainActivity).get(alarmclock_viewModel::class.java)

    // distinctBy keeps the first alarm for each timestamp, so rows with timestamps 100, 100 and
    // 200 give two entries. Selection, toggling and the selectedAlarmisOn lookup all find alarms
    // by timestamp, so this keeps each lookup pointing at a single row. The query is read again on
    // every recomposition.
    val getListofAlarm = alarmViewModel.showAllAlarmdatas()
        .distinctBy { it.timestamp }// Ensure unique items

    val isdark = utils.sharedHelper.getBoolean(context = context, utils.dark)
    // Force-unwrapped when passed to the header, app bar and animation box, and parsed with
    // parseColor for the add cards. A stored, valid color string is therefore needed before this
    // screen opens; otherwise the unwrap fails or parseColor throws IllegalArgumentException.
    val theme = utils.sharedHelper.getString(context = mainActivity, utils.theme)

    // Keyed on a constant, so it runs once each time the screen enters composition, not on every
    // recomposition, and fills the top-level triggerTime from nextAlarmTriggerText.
    LaunchedEffect(key1 = true) {
        triggerTime = nextAlarmTriggerText(mainActivity)
    }
    // Built again on every recomposition and handed to each row.
    val alarmutils = alarm_AlarmUtils(context)

    LaunchedEffect(key1 = screenRefresh.value) {
    }

    // Children of this Box are stacked in order: the list or empty state, then the bottom add
    // card, then the two scrims. Later ones draw on top of earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isdark) Color(
                        android.graphics.Color
                            .parseColor("#454545")
                    ) else Color.White
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // With alarms, the header and app bar come from AlarmHomeItemContent inside the list.
            // With none, the app bar and empty state are laid out directly in this Column.
            if (getListofAlarm.isNotEmpty()) {

                // One scroll state is shared by the LazyColumn, the header item and
                // ShowAnimationBox, so all three follow the same scroll position.
                val listState = rememberLazyListState()

                Box(modifier = Modifier.fillMaxSize(),) {

                    LazyColumn(
                        modifier = Modifier
                            .padding(
                                start = if (utils.APPTHEME == 8) 0.dp else 5.dp,
                                end = if (utils.APPTHEME == 8) 0.dp else 5.dp
                            ),
                        state = listState
                    ) {

                        item {
                            // AlarmHomeItemContent returns a function that takes the
                            // LazyItemScope, and it is called at once with this. The alarm list is
                            // passed in a Ref.ObjectRef whose element is set to the current list.
                            AlarmHomeItemContent(
                                mainActivity,
                                isdark,
                                theme!!,
                                Ref.ObjectRef<List<alarmclockentity>>().apply { element = getListofAlarm },
                                animatingItemCount,
                                listState,
                                navController
                            )(this)

                        }

                        // One row per alarm by index. AlarmItemContent also returns a function,
                        // invoked with the item scope and the index; it receives the view model,
                        // the alarm utils and the permission flag.
                        items(getListofAlarm.size) { index ->
                            AlarmItemContent(
                                getListofAlarm,
                                mainActivity,
                                isdark,
                                Ref.ObjectRef<Context>().apply { element = localContext },
                                alarmViewModel,
                                alarmutils,
                                reuestAlarmPermission,
                                navController
                            ).invoke(this, index)
                        }

                        // A 100dp tail lets the last row scroll above the AddNewAlarmCard, which
                        // is aligned to the bottom of the same Box and overlaps the list.
                        item {
                            Spacer(modifier = Modifier.height(100.dp))
                        }
                    }

                    // Show Animation Box Composable
                    if (getListofAlarm.size >= animatingItemCount) {
                        // Drawn after the LazyColumn in the inner Box, so it sits over the top
                        // center of the list.
                        ShowAnimationBox(
                            mainActivity,
                            listState,
                            navController,
                            isdark,
                            Modifier.align(Alignment.TopCenter),
                            selectAllOnClick = {
                                if (mutiSelectAndDeleteAlarmId
                                        .size == getListofAlarm.size
                                ) {
                                    // Select-all toggle: if every alarm's id is already selected,
                                    // the ids are cleared; otherwise the list is replaced with all
                                    // ids. With 6 alarms and 2 selected it becomes 6; with 6
                                    // selected it becomes 0. The timestamp list is toggled the
                                    // same way below, each list compared by its own size.
                                    mutiSelectAndDeleteAlarmId.clear()
                                } else {
                                    mutiSelectAndDeleteAlarmId.clear()
                                    mutiSelectAndDeleteAlarmId.addAll(getListofAlarm.map { it.id })
                                }
                                if (mutiSelectAndDeleteAlarm
                                        .size == getListofAlarm.size
                                ) {
                                    mutiSelectAndDeleteAlarm.clear()
                                } else {
                                    mutiSelectAndDeleteAlarm.clear()
                                    mutiSelectAndDeleteAlarm.addAll(
                                        getListofAlarm.map { it.timestamp }
                                    )
                                }
                            },
                            theme!!
                        )
                    }

                }

            } else {

                // The app bar's selection mode is on whenever any timestamp is selected. Its clear
                // action empties only the timestamp list, and its select-all uses the same toggle
                // as the animation box.
                alarmScreentopAppBar(
                    mainActivity,
                    {
                        navigateBack(navController)
                    },
                    mainActivity.resources.getString(R.string.alarmscreenheading_homescreen),
                    isdark,
                    theme!!,
                    if (mutiSelectAndDeleteAlarm.isEmpty()) false else true,
                    {
                        mutiSelectAndDeleteAlarm.clear()
                    },
                    {
                        if (mutiSelectAndDeleteAlarmId
                                .size == getListofAlarm.size
                        ) {
                            mutiSelectAndDeleteAlarmId.clear()
                        } else {
                            mutiSelectAndDeleteAlarmId.clear()
                            mutiSelectAndDeleteAlarmId.addAll(getListofAlarm.map { it.id })
                        }

                        if (mutiSelectAndDeleteAlarm
                                .size == getListofAlarm.size
                        ) {
                            mutiSelectAndDeleteAlarm.clear()
                        } else {
                            mutiSelectAndDeleteAlarm.clear()
                            mutiSelectAndDeleteAlarm.addAll(
                                getListofAlarm.map { it.timestamp }
                            )
                        }
                    }
                )

                // weight(1f) gives this Column the height left under the app bar, so the bell, the
                // text and the card are centered in that space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.alarmscreenbell_icon),
                        contentDescription = null,
                    )
                    Text(
                        text = mainActivity.resources.getString(R.string.no_alarm),
                        color = if (isdark) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                    )

                    Spacer(modifier = Modifier.padding(10.dp))

                    // Adding an alarm resets the shared editor fields and then navigates to the
                    // edit screen. The time fields are filled from the current clock: at 14:07 the
                    // hh and mm patterns give hours_Time 2, minites_Time 7, hourStartIndex 1 and
                    // minitesStartIndex 6. The English a pattern gives PM, so selectAm_Pm is
                    // false. Because hh yields 1 to 12, 00:30 gives hour 12 and index 11. The card
                    // is told it is visible only while no timestamp is selected.
                    AddNewAlarmCard(
                        modifier = Modifier,
                        theme = Color(
                            android.graphics.Color.parseColor(
                                utils.sharedHelper.getString(
                                    context = context,
                                    utils.theme
                                )
                            )
                        ),
                        addnewOnClick = {
                            alarmTitle = ""
                            userSelectedUri = ""
                            idsList.clear()

                                                        val isAnyEnabled = dayList.any { it.enable }

                            if (isAnyEnabled) {
                                // Create a new list where all enabled values are set to false
                                val updatedList = dayList.map { dayEnable(it.day, false) }

                                // Update the existing list with the new values
                                dayList.clear()
                                // Rebuilt in the same order with every day disabled. This is
                                // skipped when no day is enabled, since the list is then already
                                // all off.
                                dayList.addAll(updatedList)
                            }

                            val getCurrent_Timestamp = Calendar.getInstance().timeInMillis
                            val getam_pmFormat = SimpleDateFormat("a", Locale.ENGLISH)
                            val gethourFormat = SimpleDateFormat("hh")
                            val getminiteFormat = SimpleDateFormat("mm")

                            hours_Time = (
                                gethourFormat.format(getCurrent_Timestamp).toInt()
                            )
                            minites_Time = (
                                getminiteFormat.format(getCurrent_Timestamp).toInt()
                            )
                            hourStartIndex = (
                                gethourFormat.format(getCurrent_Timestamp).toInt() - 1
                            )
                            minitesStartIndex = (
                                getminiteFormat.format(getCurrent_Timestamp).toInt() - 1
                            )
                            selectAm_Pm.value = getam_pmFormat.format(getCurrent_Timestamp)
                                .uppercase() == "AM"

                            snoozeDoggle.value = false
                            alarmtoneDoggle.value = false
                            vibrationtoneDoggle.value = false

                            //editAlarm scree default set
                            repeatDoggle.value = false
                            setbeforeAlarmDoggle.value = false
                            snoozetimeselect = 3
                            notificationTimeSelect = 5

                            navController.navigate(Screen.alarmEditScreen.route)
                        },
                        visible = mutiSelectAndDeleteAlarm.isEmpty(),
                        onDeleteSelectedAlarm = {
                            mutiSelectAndDeleteAlarmId.forEach {
                                // Each selected id's system alarm is cancelled first, then the
                                // rows are deleted by their timestamps, and then both selection
                                // lists are emptied.
                                cancelAlarm(mainActivity, it)
                            }
                            alarmViewModel.deleteSelectedAlarm(mutiSelectAndDeleteAlarm)
                            mutiSelectAndDeleteAlarm.clear()
                            mutiSelectAndDeleteAlarmId.clear()
                        },
                        trunOnSelectAlarm = {
                            val selectedAlarm = getListofAlarm.find { alarm ->
                                alarm.timestamp == mutiSelectAndDeleteAlarm[0]
                            }
                            val isAlarmActive =
                                getListofAlarm.find { alarm -> alarm.timestamp == mutiSelectAndDeleteAlarm[0] }!!.isAlarmActive

                            if (isAlarmActive == false) {
                                // The alarm matched by the first selected timestamp decides the
                                // direction for the whole selection: if it is off, every selected
                                // alarm is enabled in storage; if it is on, every one is disabled.
                                // The !! above expects that timestamp to still match a listed
                                // alarm.
                                alarmViewModel.enableListOfSelectAlarm(
                                    true,
                                    mutiSelectAndDeleteAlarm
                                )


                                // In this card, only the alarm matched by the first selected
                                // timestamp is resolved and scheduled.
                                selectedAlarm?.let { getSelectedAlarm ->

                                    val currentTime = Calendar.getInstance()

                                    // Today's date at the alarm's hour and minute with seconds set
                                    // to zero. The milliseconds keep the value from getInstance.
                                    val alarmTime = Calendar.getInstance().apply {
                                        set(Calendar.HOUR_OF_DAY, getSelectedAlarm.hour)
                                        set(Calendar.MINUTE, getSelectedAlarm.minite)
                                        set(Calendar.SECOND, 0)
                                    }

                                    if (
                                        // Alarm time already passed, set for next day
                                        currentTime.timeInMillis > alarmTime.timeInMillis
                                    ) {
                                        // At 22:00, an alarm for 06:30 resolves to today at 06:30,
                                        // which has passed, so one day (86,400,000 ms) is added
                                        // and it fires tomorrow at 06:30. At 06:30:20, an alarm
                                        // for 06:30 also moves to tomorrow.
                                        alarmTime.timeInMillis += TimeUnit.DAYS.toMillis(1)

                                    } else {
                                        alarmTime.timeInMillis
                                    }

                                    // Remove similar Type of notification
                                    removeSameTimeNotification(
                                        mainActivity,
                                        getSelectedAlarm.hour,
                                        getSelectedAlarm.minite,
                                        alarmViewModel
                                    )

                                    // removeSameTimeNotification runs first with the same hour and
                                    // minute. setAlarm then gets the entity, its repeat and
                                    // before-notification flags and the resolved alarmTime.
                                    mainActivity.setAlarm(
                                        getSelectedAlarm.hour,
                                        getSelectedAlarm.minite,
                                        localContext,
                                        getSelectedAlarm,
                                        getSelectedAlarm.isRepeatEnable,
                                        getSelectedAlarm.setBeforeNotification,
                                        alarmTime = alarmTime,
                                    )
                                }

                                // Only the timestamp list is cleared in this branch; the id list
                                // keeps its entries.
                                mutiSelectAndDeleteAlarm.clear()
                            } else {

                                alarmViewModel.enableListOfSelectAlarm(
                                    false,
                                    mutiSelectAndDeleteAlarm
                                )
                                mutiSelectAndDeleteAlarm.clear()
                            }
                        },
                        showTrunOn = if (mutiSelectAndDeleteAlarm.size > 1) true else false,
                        selectedAlarmisOn = if (
                            getListofAlarm.isNotEmpty() && mutiSelectAndDeleteAlarm.isNotEmpty() &&
                            mutiSelectAndDeleteAlarm.size <= 1
                        ) {
                            // The on state is reported only when exactly one alarm is selected,
                            // and otherwise false. The !! expects that timestamp to match a listed
                            // alarm. showTrunOn above is true for two or more.
                            getListofAlarm.find { alarm->
                                alarm.timestamp == mutiSelectAndDeleteAlarm[0]
                            }!!.isAlarmActive
                        } else false,
                        isdark
                    )
                }
            }
        }

        // Drawn outside the Column, at the bottom of the Box, and only when alarms exist; it
        // overlaps the list.
        if (getListofAlarm.isNotEmpty()) {
            // Adds and deletes like the empty-state card. Its toggle differs: when turning on, it
            // schedules every selected alarm; when turning off, it cancels their system alarms;
            // and it empties both selection lists in either case.
            AddNewAlarmCard(
                modifier = Modifier.align(Alignment.BottomCenter),
                theme = Color(
                    android.graphics.Color.parseColor(
                        utils.sharedHelper.getString(
                            context = context,
                            utils.theme
                        )
                    )
                ),
                addnewOnClick = {
                    alarmTitle = ""
                    userSelectedUri = ""
                    idsList.clear()

                                        val isAnyEnabled = dayList.any { it.enable }

                    if (isAnyEnabled) {
                        // Create a new list where all enabled values are set to false
                        val updatedList = dayList.map { dayEnable(it.day, false) }

                        // Update the existing list with the new values
                        dayList.clear()
                        // Refilled in place with clear and addAll, so anything holding this list
                        // instance sees the disabled days without a new list being assigned.
                        dayList.addAll(updatedList)
                    }

                    val getCurrent_Timestamp = Calendar.getInstance().timeInMillis
                    val getam_pmFormat = SimpleDateFormat("a", Locale.ENGLISH)
                    val gethourFormat = SimpleDateFormat("hh")
                    val getminiteFormat = SimpleDateFormat("mm")

                    hours_Time = (
                        gethourFormat.format(getCurrent_Timestamp).toInt()
                    )
                    minites_Time = (
                        getminiteFormat.format(getCurrent_Timestamp).toInt()
                    )
                    hourStartIndex = (
                        gethourFormat.format(getCurrent_Timestamp).toInt() - 1
                    )
                    minitesStartIndex = (
                        getminiteFormat.format(getCurrent_Timestamp).toInt() - 1
                    )

                    selectAm_Pm.value = getam_pmFormat.format(getCurrent_Timestamp)
                        .uppercase() == "AM"

                    snoozeDoggle.value = false
                    alarmtoneDoggle.value = false
                    vibrationtoneDoggle.value = false

                    //editAlarm scree default set
                    repeatDoggle.value = false
                    setbeforeAlarmDoggle.value = false
                    snoozetimeselect = 3
                    notificationTimeSelect = 5

                    navController.navigate(Screen.alarmEditScreen.route)
                },
                visible = mutiSelectAndDeleteAlarm.isEmpty(),
                onDeleteSelectedAlarm = {

                    mutiSelectAndDeleteAlarmId.forEach {
                        // Same order as the empty-state card: system alarms are cancelled by id
                        // before the rows are deleted by timestamp.
                        cancelAlarm(mainActivity, it)
                    }

                    alarmViewModel.deleteSelectedAlarm(mutiSelectAndDeleteAlarm)

                    mutiSelectAndDeleteAlarm.clear()
                    mutiSelectAndDeleteAlarmId.clear()

                },
                trunOnSelectAlarm = {
                    val selectedAlarm = getListofAlarm.find { alarm ->
                        alarm.timestamp == mutiSelectAndDeleteAlarm[0]
                    }

                    val isAlarmActive =
                        getListofAlarm.find { alarm -> alarm.timestamp == mutiSelectAndDeleteAlarm[0] }!!.isAlarmActive

                    if (!isAlarmActive) {
                        // The direction again follows the alarm matched by the first selected
                        // timestamp. Here every selected alarm is marked enabled in storage.
                        alarmViewModel.enableListOfSelectAlarm(
                            true,
                            mutiSelectAndDeleteAlarm
                        )

                        // Filters the displayed list by membership in the selected timestamps, so
                        // each selected alarm gets its own trigger time and setAlarm call.
                        // removeSameTimeNotification is not called on this path.
                        getListofAlarm.filter { it.timestamp in mutiSelectAndDeleteAlarm }.forEach { getSelectedAlarm ->
                            val currentTime = Calendar.getInstance()

                            val alarmTime = Calendar.getInstance().apply {
                                set(Calendar.HOUR_OF_DAY, getSelectedAlarm.hour)
                                set(Calendar.MINUTE, getSelectedAlarm.minite)
                                set(Calendar.SECOND, 0)
                            }

                            // Same next-day rule as the other card: at 09:15, an alarm for 09:00
                            // fires tomorrow at 09:00, and one for 10:00 fires today.
                            if (
                            // Alarm time already passed, set for next day
                                currentTime.timeInMillis > alarmTime.timeInMillis
                            ) {
                                alarmTime.timeInMillis += TimeUnit.DAYS.toMillis(1)

                            } else {
                                alarmTime.timeInMillis
                            }

                            // Every selected alarm is scheduled with the system.
                            mainActivity.setAlarm(
                                getSelectedAlarm.hour,
                                getSelectedAlarm.minite,
                                localContext,
                                getSelectedAlarm,
                                getSelectedAlarm.isRepeatEnable,
                                getSelectedAlarm.setBeforeNotification,
                                alarmTime = alarmTime,
                            )
                        }

                        mutiSelectAndDeleteAlarm.clear()
                        mutiSelectAndDeleteAlarmId.clear()
                    } else {
                        // Turning off marks all selected alarms disabled in storage. Each one's
                        // system alarm is then cancelled by its id.
                        alarmViewModel.enableListOfSelectAlarm(
                            false,
                            mutiSelectAndDeleteAlarm
                        )

                        // Cancels the system alarm for every selected alarm.
                        getListofAlarm.filter { it.timestamp in mutiSelectAndDeleteAlarm }.forEach { getSelectedAlarm ->
                            cancelAlarm(
                                mainActivity,
                                getSelectedAlarm.id
                            )
                        }

                        mutiSelectAndDeleteAlarm.clear()
                        mutiSelectAndDeleteAlarmId.clear()
                    }
                },
                showTrunOn = if (mutiSelectAndDeleteAlarm.size > 1) true else false,
                selectedAlarmisOn = if (
                    getListofAlarm.isNotEmpty() && mutiSelectAndDeleteAlarm.isNotEmpty() &&
                    mutiSelectAndDeleteAlarm.size <= 1
                ) {
                    // Same single-selection rule as the other card: the on state is shown only for
                    // exactly one selected alarm.
                    getListofAlarm.find { alarm->
                        alarm.timestamp == mutiSelectAndDeleteAlarm[0]
                    }!!.isAlarmActive
                } else false,
                isdark
            )
        }

        // Drawn after the list and the card, so this empty scrim covers both while the shared
        // permisstionask flag is true.
        if (permisstionask.value) {
            // Scrim shown while a permission request is pending
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .background(ModalBottomSheetDefaults.scrimColor)
            ) {
            }
        }

        if (
            reuestAlarmPermission.value
        ) {
            // Stacked above everything drawn earlier in the Box, so the prompt and its scrim cover
            // the list and the card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .background(ModalBottomSheetDefaults.scrimColor)
            ) {

                // Falls back to black when no theme string is stored, before parsing.
                val tabtxtcolor = Color(
                    android.graphics.Color.parseColor(
                        if (theme.isNullOrEmpty()) "#000000" else theme
                    )
                )

                // Cancelling runs disableAllActiveAlarmsWhenClickCancel, hides the prompt and
                // writes the current time into screenRefresh, which changes the key of the
                // LaunchedEffect near the top.
                alarmPermission(
                    onCancel = {
                        disableAllActiveAlarmsWhenClickCancel(
                            alarmViewModel,
                            mainActivity
                        )
                        reuestAlarmPermission.value = false
                        screenRefresh.value = System.currentTimeMillis()
                    },
                    onConfirm = {
                        mainActivity?.let {
                            // Opens the system page for this package's exact-alarm access. The
                            // prompt is hidden at once, and the check below raises it again on a
                            // later recomposition if active alarms remain and access is still not
                            // granted.
                            Intent(
                                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                Uri.parse("package:${mainActivity.packageName}")
                            )
                        }?.let {
                            mainActivity.startActivity(
                                it
                            )
                        }
                        reuestAlarmPermission.value = false
                    },
                    tabtxtcolor,
                    mainActivity,
                    Modifier.align(Alignment.Center)
                )
            }
        }

        // Read during composition each time this Box recomposes, not inside an effect.
        var allactiveAlarms =
            alarmViewModel.getActiveAlarms(true)

        if (allactiveAlarms != null && allactiveAlarms.isNotEmpty()) {
            // The prompt is raised only when at least one active alarm exists and
            // canExactAlarmsBeScheduled reports false. With no active alarms, it is never raised
            // here.
            if (!canExactAlarmsBeScheduled(mainActivity)) {
                reuestAlarmPermission.value = true
            }
        }
    }

    // Back first leaves selection mode by emptying both selection lists. It navigates back only
    // when no timestamp is selected; the id list is not checked.
    BackHandler(
        onBack = {
            if (mutiSelectAndDeleteAlarm.isNotEmpty()) {
                mutiSelectAndDeleteAlarm.clear()
                mutiSelectAndDeleteAlarmId.clear()
            } else {
                navigateBack(navController)
            }
        }
    )
}
