/*
 * Draws the alarm edit screen, plus a tone sheet and an emoji dialog over it, all on the shared
 * state from AlarmEditScreen.kt. Controls read those top-level values and write them through
 * handlers, so the screen recomposes whenever one of the mutable states changes. The Set alarm
 * button hands the state to saveEditedAlarm and then navigates back. The tone sheet is a two-page
 * pager whose pages change only from code. The emoji dialog works on a local copy of the index
 * until its Done action runs. Back closes the tone sheet first, and only otherwise leaves the
 * screen.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmTonecategoryViewmodel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmtoneviewmodel
import kotlinx.coroutines.launch

/**
 * Sets an alarm (alarmEditScreen): the time on two wheels with AM/PM, the title, the emoji, the
 * days it repeats on, snooze, the tone, vibration and the notification before it. The state is
 * the edit state of AlarmEditScreen.kt, filled by the alarm list; "Set alarm" saves and schedules.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun alarmEditScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Dark mode and the theme colour are read from shared preferences on every composition. With
    // no stored theme the colour falls back to "#000000", and a stored value must be a string that
    // parseColor accepts.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeColor = utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#000000"
    val theme = Color(android.graphics.Color.parseColor(themeColor))
    val textColor = if (isDark) Color.White else Color.Black
    // The provider is scoped to the activity, so these view models outlive this screen and are not
    // recreated when it recomposes.
    val models = ViewModelProvider(mainActivity)
    val alarmViewModel = models[alarmclock_viewModel::class.java]
    val toneCategories = models[alarmTonecategoryViewmodel::class.java]
    val tones = models[alarmtoneviewmodel::class.java]
    val scope = rememberCoroutineScope()
    // One pager state serves both sheet pages and the tone row's click, so any of them can move
    // the sheet between its pages.
    val pagerState = rememberPagerState()
    val resources = mainActivity.resources

    // The outer Box lets the tone sheet and the emoji dialog draw on top of the scrolling form.
    Box(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            alarmScreentopAppBar(mainActivity, { navigateBack(navController) }, resources.getString(R.string.set_alarm), isDark, themeColor)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Each wheel starts at its stored index and reports picks through its setter. The
                // minutes list runs 1..60, so the top entry, 60, stands for :00.
                TimeWheel((1..12).map { it.toString() }, hourStartIndex, isDark, "hours", CustomTimePickerHoursSetter)
                Text(":", color = textColor, fontSize = 29.sp)
                TimeWheel((1..60).map { it.toString() }, minitesStartIndex, isDark, "minutes", CustomTimePickerMinutesSetter)
                Column(Modifier.padding(start = 16.dp)) {
                    // The selected half of the day takes the theme colour and the other half is
                    // grey, both driven by selectAm_Pm.
                    Text("AM", color = if (selectAm_Pm.value) theme else Color.Gray, fontSize = 20.sp,
                        modifier = Modifier.clickable(onClick = SelectAmPmTrue).padding(8.dp))
                    Text("PM", color = if (!selectAm_Pm.value) theme else Color.Gray, fontSize = 20.sp,
                        modifier = Modifier.clickable(onClick = SelectAmPmFalse).padding(8.dp))
                }
            }
            Row(Modifier.padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = alarmTitle, onValueChange = SetAlarmTitleIfShortFirst, singleLine = true,
                    label = { Text(resources.getString(R.string.alarm_title)) }, modifier = Modifier.weight(1f)
                )
                // Shows the currently chosen emoji, and tapping it opens the picker dialog.
                Image(painterResource(emojiUi[selectEmojiIndex]), null,
                    Modifier.padding(start = 10.dp).size(45.dp).clickable(onClick = EnableEmojiPopupOnClick))
            }
            // The day chips are composed only while the repeat switch is on. Their settings in
            // dayList persist while the chips are hidden.
            AlarmEditToggleRow(resources.getString(R.string.repeat), repeatDoggle.value, RepeatToggleAction, theme, isDark)
            if (repeatDoggle.value) AlarmDayChips(isDark, theme, alarmViewModel, mainActivity)
            AlarmEditToggleRow(resources.getString(R.string.snozze_time), snoozeDoggle.value, SnoozeDoggleSwitch, theme, isDark)
            // The snooze length shows only with snooze on. Tapping the text opens the dropdown,
            // which snoozeDoggle_dropDown keeps open or closed.
            if (snoozeDoggle.value) {
                Box(Modifier.padding(horizontal = 15.dp)) {
                    Text("$snoozetimeselect min", color = theme, modifier = Modifier.clickable { SnoozeDoggleToggleDropDown(true) }.padding(8.dp))
                    DropdownMenu(expanded = snoozeDoggle_dropDown.value, onDismissRequest = CloseSnoozeDropDown) {
                        listofSnoozeTime.forEachIndexed { i, minutes ->
                            DropdownMenuItem(onClick = SelectSnoozeTimeItem(i)) { Text("$minutes min") }
                        }
                    }
                }
            }
            // The tone switch flips its state inline instead of going through a named handler.
            AlarmEditToggleRow(resources.getString(R.string.alarm_tone), alarmtoneDoggle.value, { alarmtoneDoggle.value = !alarmtoneDoggle.value }, theme, isDark)
            if (alarmtoneDoggle.value) {
                // The tone's name is looked up by its song id on every composition. An empty id
                // skips the lookup, and the label then shows without a name.
                val tone = if (userSelectedUri.isEmpty()) "" else tones.getSongDetailBySongId(userSelectedUri).songName
                Text(resources.getString(R.string.setalarmtone) + if (tone.isEmpty()) "" else ": $tone", color = theme,
                    modifier = Modifier.padding(horizontal = 15.dp).clickable {
                        // With no tone chosen, a tap opens the sheet. With one chosen, it runs
                        // openToneCategoryPage in a coroutine instead.
                        if (userSelectedUri.isEmpty()) musicSheetOpen = true
                        else scope.launch { openToneCategoryPage(tones, toneCategories, pagerState) }
                    }.padding(8.dp))
            }
            AlarmEditToggleRow(resources.getString(R.string.vibration), vibrationtoneDoggle.value, VibrationToneToggleAction, theme, isDark)
            AlarmEditToggleRow(resources.getString(R.string.remine_before_alarm), setbeforeAlarmDoggle.value, BeforeNotificationToggleAction, theme, isDark)
            if (setbeforeAlarmDoggle.value) {
                Box(Modifier.padding(horizontal = 15.dp)) {
                    // This follows the snooze pattern: picking a number of minutes stores it and
                    // closes the menu.
                    Text("$notificationTimeSelect min", color = theme, modifier = Modifier.clickable(onClick = NotificationTimeDropDownAction).padding(8.dp))
                    DropdownMenu(expanded = notificationTime_dropDown.value, onDismissRequest = { notificationTime_dropDown.value = false }) {
                        listofNotificationTime.forEach { minutes ->
                            DropdownMenuItem(onClick = { notificationTimeSelect = minutes; notificationTime_dropDown.value = false }) { Text("$minutes min") }
                        }
                    }
                }
            }
            // saveEditedAlarm finishes inside the click, inserting, updating and scheduling the
            // alarm, before navigation leaves the screen.
            Button(
                onClick = {
                    saveEditedAlarm(mainActivity, alarmViewModel)
                    navigateBack(navController)
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = theme),
                modifier = Modifier.fillMaxWidth().padding(15.dp)
            ) { Text(resources.getString(R.string.set_alarm), color = Color.White) }
        }
        // The sheet sits over a scrim at the bottom of the screen. Swiping is disabled, so the
        // pages change only through pagerState calls.
        if (musicSheetOpen) {
            Box(Modifier.fillMaxSize().background(ModalBottomSheetDefaults.scrimColor)) {
                Card(Modifier.fillMaxWidth().align(Alignment.BottomCenter), backgroundColor = if (isDark) Color.Black else Color.White) {
                    HorizontalPager(count = 2, state = pagerState, userScrollEnabled = false) { page ->
                        AlarmEditPagerPage(page, mainActivity, isDark, theme, pagerState, scope, toneCategories, tones)
                    }
                }
            }
        }
        if (enableEmpojiUIpopup.value) {
            // This remember lives inside the if, so it is dropped whenever the dialog closes. Each
            // opening therefore starts from the current selectEmojiIndex.
            val selectEmpoji = remember { mutableStateOf(selectEmojiIndex) }
            Dialog(onDismissRequest = DismissEmojiPopup) {
                Card {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(resources.getString(R.string.label_click_on_any_one_of_the_emoj_above), Modifier.padding(10.dp))
                        // Three fixed columns lay out the nine emojis in three rows.
                        LazyVerticalGrid(columns = GridCells.Fixed(3), content = EmojiPopupGridContent(selectEmpoji))
                        Button(onClick = EmojiConfirmAction(selectEmpoji)) { Text(resources.getString(R.string.label_done)) }
                    }
                }
            }
        }
    }
    // While the sheet is open, Back closes it instead of leaving the screen.
    BackHandler {
        if (musicSheetOpen) CloseMusicSheetAction() else navigateBack(navController)
    }
}

// A setting of the alarm: its name and its switch.
@Composable
private fun AlarmEditToggleRow(label: String, checked: Boolean, onUpdate: (Boolean) -> Unit, theme: Color, isDark: Boolean) {
    // The label takes all free width, pushing the switch to the end of the row. The switch's test
    // tag is the label text.
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = if (isDark) Color.White else Color.Black, modifier = Modifier.weight(1f))
        CustomToggleButton(selected = checked, modifier = Modifier.testTag(label), onUpdate = onUpdate,
            enableColor = theme, disableColor = Color.Gray, isDark = isDark)
    }
}

/**
 * A wheel of the time picker over items without end; its centre row (two below the first shown)
 * is the value picked. It starts with items[startIndex] in the centre.
 */
@Composable
private fun TimeWheel(items: List<String>, startIndex: Int, isDark: Boolean, tag: String, onPick: (String) -> Unit) {
    // Starts the list near the middle of Int.MAX_VALUE rows, at a multiple of items.size, so the
    // wheel can scroll far either way. The - 2 puts items[startIndex] in the centre row. With 12
    // hours: 1073741823 / 12 * 12 = 1073741820, and + 11 - 2 gives first row 1073741829, which is
    // item 9 ("10"). The centre row, two below, is item 11 ("12").
    val listState = rememberLazyListState(Int.MAX_VALUE / 2 / items.size * items.size + startIndex - 2)
    // floorMod keeps the starting item in range for any startIndex, including one past the end or
    // a negative one.
    val current = remember { mutableStateOf(items[Math.floorMod(startIndex, items.size)]) }
    // The picker is built once per wheel and keeps the list state and current value it was given.
    val picker = remember { InfiniteItemsPickerItem(items, listState, current, isDark) }
    // Keyed on the current value, this effect runs on the first composition too, so the setter
    // gets the starting value at once and again after every change.
    LaunchedEffect(current.value) { onPick(current.value) }
    LazyColumn(
        state = listState, flingBehavior = rememberSnapFlingBehavior(listState),
        horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.height(230.dp).width(70.dp).testTag(tag)
    ) {
        // Int.MAX_VALUE rows make the wheel feel endless. The picker draws each row from its
        // index.
        items(Int.MAX_VALUE) { with(picker) { invoke(it) } }
    }
}
