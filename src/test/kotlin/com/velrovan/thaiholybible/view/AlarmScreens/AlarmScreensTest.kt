/*
 * Drives the alarm clock from the list screen to the editor, its tone sheet and the ringing
 * screen, and checks both what each screen shows and what the app stores and schedules. Some tests
 * work through the screens; others fill the editor's shared globals and call saveEditedAlarm
 * directly, which is much shorter. Each check reads the stored alarms again through a new view
 * model and lists the pending alarm-clock rings from the shadow AlarmManager. The ringing tests
 * then fire one ring by hand, idle the main looper, and launch the activity the receiver started.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.Manifest
import android.app.AlarmManager
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.AlarmClockReceiver
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.mediaPlayer_alarm
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Calendar
import java.util.Locale

/** The alarm screens from the app's start: the list, the editor with its tone sheet, the ringing alarm. */
class AlarmScreensTest : ScreenTestBase("alarms", substring = false) {
    /**
     * Shadow of the real AlarmManager, so pending alarms can be listed and fired by hand instead
     * of waiting for the clock.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * A getter, not a stored list: each read builds a new view model and queries the stored alarms
     * again, so waits see rows written after the test started.
     */
    private val alarms get() = alarmclock_viewModel(app).showAllAlarmdatas()

    @Before
    fun device() {
        // The notification permission is granted up front, so the app can post the ringing alarm's
        // notification without asking at run time.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Every file the shadow player opens reports a length of 30 000 ms and no preparation
        // delay, so a tone can play without real audio data.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        // Makes the exact-alarm check report true, so saving an alarm can set an exact ring.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Adds an external storage directory to the sandbox so that paths under external storage
        // resolve.
        ShadowEnvironment.addExternalDir("external")
    }

    // the alarm list, opened as the menu opens it
    private fun openAlarmList() = open(Screen.alarmHomeScreen.route)

    // the scheduled rings of the alarm clock (the app schedules other alarms too)
    private fun rings() = alarmManager.scheduledAlarms.filter {
        // Matches on the receiver class of each pending intent's saved intent; an intent with no
        // component gives null and is left out.
        shadowOf(it.operation).savedIntent.component?.className == AlarmClockReceiver::class.java.name
    }

    // wheel rows start at a multiple of the item count; the picked value is two rows below the top
    private fun pick(wheel: String, itemIndex: Int, count: Int) =
        compose.onNodeWithTag(wheel).performScrollToIndex(Int.MAX_VALUE / 2 / count * count + itemIndex - 2)

    /**
     * Matches the set-alarm text only on a clickable node, so a plain label with the same string
     * is not taken, and scrolls it into view before any click.
     */
    private fun setAlarmButton() = compose.onNode(hasText(app.getString(R.string.set_alarm)) and hasClickAction()).performScrollTo()

    /**
     * One long journey whose steps depend on each other: create and check the stored fields and
     * the schedule, rename, switch off and on, then select several alarms and delete them.
     */
    @Test
    fun addAnAlarmWithItsTimeDaysAndToneEditItSwitchItAndDeleteSeveral() {
        openAlarmList()
        // The empty-list text proves the test starts with no stored alarms.
        compose.onNodeWithText(app.getString(R.string.no_alarm)).assertExists()

        compose.onNodeWithText("Add Alarm").performClick()
        until { route() == Screen.alarmEditScreen.route }
        // For 12 items the target row is 1073741820 + 5 - 2 = 1073741823; with that row at the
        // top, two rows below it sits item 5, which the trailing note reads as 6.
        pick("hours", 5, 12)      // 6
        // For 60 items the target row is 1073741820 + 29 - 2; item 29, two rows below the top,
        // gives the 30 of the note.
        pick("minutes", 29, 60)   // 30
        compose.onNodeWithText("AM").performClick()
        // onNode needs exactly one match, so the title has to stay the editor's only text field.
        compose.onNode(hasSetTextAction()).performTextInput("Morning prayer")
        // The repeat switch has a test tag equal to its label string; turning it on shows the day
        // chips clicked next.
        compose.onNodeWithTag(app.getString(R.string.repeat)).performScrollTo().performClick()
        compose.onNodeWithText("Mon").performScrollTo().performClick()
        compose.onNodeWithText("Wed").performScrollTo().performClick()
        compose.onNodeWithTag(app.getString(R.string.alarm_tone)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.setalarmtone)).performScrollTo().performClick()
        until { shown("Hymns") }
        compose.onNodeWithText("Hymns").performClick()
        until { shown("Amazing grace") }
        shot("tones")
        compose.onNodeWithText("Amazing grace").performClick()
        // Two nodes now carry the set-tone text; onLast takes the later one in the tree, which the
        // test relies on being the sheet's confirm button.
        compose.onAllNodesWithText(app.getString(R.string.setalarmtone)).onLast().performClick()
        // userSelectedUri and musicSheetOpen are editor globals; the wait ends once
        // userSelectedUri holds the picked tone's id and the sheet has closed.
        until { userSelectedUri == "4" && !musicSheetOpen }
        compose.onNodeWithTag(app.getString(R.string.vibration)).performScrollTo().performClick()
        shot("edit")
        setAlarmButton().performClick()

        until { route() == Screen.alarmHomeScreen.route }
        shot("list")
        // 06:30 confirms the wheel picks, and the days line joins the chosen days in week order
        // with a comma.
        compose.onNodeWithText("06:30").assertExists()
        compose.onNodeWithText("Mon, Wed").assertExists()
        compose.onNodeWithText("Alarm in", substring = true).assertExists()
        // single() also asserts that exactly one alarm was stored.
        val saved = alarms.single()
        // alarmSound keeps the id the tone sheet put in userSelectedUri.
        assertEquals(listOf("Morning prayer", "4"), listOf(saved.alarmTitle, saved.alarmSound))
        assertTrue(saved.isAlarmActive && saved.isRepeatEnable && saved.isVibrationEnable)
        // Saving leaves the chosen tone as AlarmTone/4.mp3 under obbDir, named by its id.
        assertTrue(File(app.obbDir, "AlarmTone/4.mp3").exists())
        // rings() counts only alarm-clock receivers, so the app's other scheduled alarms cannot
        // change this count of one.
        assertEquals(1, rings().size)

        // edit: a tap opens it in the editor
        compose.onNodeWithText("Morning prayer").performClick()
        until { route() == Screen.alarmEditScreen.route }
        // Text replacement clears the stored title before typing, unlike the text input used when
        // the alarm was created.
        compose.onNode(hasSetTextAction()).performTextReplacement("Evening prayer")
        setAlarmButton().performClick()
        until { route() == Screen.alarmHomeScreen.route }
        // The same single row is updated in place; no second alarm is added.
        assertEquals("Evening prayer", alarms.single().alarmTitle)

        // off and on with its switch
        val switch = compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Evening prayer")))
        // The switch is the clickable node inside the row that holds the title.
        switch.performClick()
        until { !alarms.single().isAlarmActive }
        // Zero rings proves that turning the alarm off cancels its pending ring, not just the
        // stored flag.
        assertEquals(0, rings().size)
        switch.performClick()
        until { alarms.single().isAlarmActive }
        assertEquals(1, rings().size)

        // a second alarm, then both selected and deleted
        compose.onNodeWithText("Add Alarm").performClick()
        until { route() == Screen.alarmEditScreen.route }
        // Only the hour is picked: row 1073741820 + 8 - 2 leaves item 8 two rows below the top,
        // the 9 of the note, so this alarm's hour differs from the first one's.
        pick("hours", 8, 12)      // 9
        compose.onNode(hasSetTextAction()).performTextInput("Psalm")
        setAlarmButton().performClick()
        until { route() == Screen.alarmHomeScreen.route && alarms.size == 2 }
        // A long press starts selection with this alarm; after that, a plain tap adds another
        // alarm to the selection.
        compose.onNodeWithText("Evening prayer").performTouchInput { longClick() }
        compose.onNodeWithText("Psalm").performClick()
        compose.onNodeWithText("Delete").performClick()
        until { alarms.isEmpty() }
        compose.onNodeWithText(app.getString(R.string.no_alarm)).assertExists()
        // Deleting both must cancel both rings as well as remove both rows.
        assertEquals(0, rings().size)
    }

    // a repeating alarm for Monday and Wednesday, saved as the editor saves it
    private fun saveRepeatingAlarm(hour: Int = 6, minute: Int = 30, title: String = "Morning prayer"): Int {
        // Fills the editor's globals directly instead of going through the screen.
        hours_Time = hour; minites_Time = minute; selectAm_Pm.value = true
        // Clearing idsList means nothing from an earlier call stays in these shared globals.
        idsList.clear(); alarmTitle = title
        // replaceAll rebuilds every day entry, so only Mon and Wed are enabled, whatever an
        // earlier call left on.
        dayList.replaceAll { dayEnable(it.day, it.day == "Mon" || it.day == "Wed") }
        // A snooze time of 10 is why the ringing screen later offers Snooze 10 min.
        repeatDoggle.value = true; snoozeDoggle.value = true; snoozetimeselect = 10
        alarmtoneDoggle.value = false; vibrationtoneDoggle.value = true
        // Returns the id of the alarm that saveEditedAlarm stored.
        return saveEditedAlarm(app, alarmclock_viewModel(app)).id
    }

    // fires the alarm's ring and opens the app as its notification does (onboarding long done)
    private fun ring(): ActivityScenario<MainActivity> {
        // Marks onboarding as done, so the launched activity shows the alarm rather than the
        // onboarding.
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // single() asserts that exactly one alarm-clock ring is pending before it is fired.
        alarmManager.fireAlarm(rings().single())
        // Idling the main looper runs the receiver's posted work, so the tone and vibration have
        // started before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mediaPlayer_alarm.isPlaying)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // Launching exactly the intent the receiver started reproduces how the notification opens
        // the app.
        scenario = ActivityScenario.launch<MainActivity>(shadowOf(app).nextStartedActivity)
        until { route() == Screen.alarmTriggerScreen.route }
        shot("trigger")
        compose.onNodeWithText("Morning prayer").assertExists()
        return scenario
    }

    /**
     * Dismissing a repeating alarm stops the tone and vibration and schedules its next ring on a
     * later Monday or Wednesday.
     */
    @Test
    fun aDueAlarmRingsOpensTheTriggerScreenAndDismissRingsItNextOnItsNextDay() {
        saveRepeatingAlarm()
        ring()

        compose.onNodeWithText(app.getString(R.string.dismiss)).performClick()
        until { !mediaPlayer_alarm.isPlaying }
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isCancelled)
        val next = Calendar.getInstance().apply { timeInMillis = rings().single().triggerAtTime }
        assertTrue(next.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.MONDAY, Calendar.WEDNESDAY))
        // The limit is tomorrow at hour 0 with the current minutes kept: a run at 10:15 on a
        // Monday gives Tuesday 00:15, which a Wednesday 06:30 ring passes and a ring later today
        // would fail.
        assertTrue(next.timeInMillis > Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0) }.timeInMillis)
    }

    @Test
    fun snoozeStopsTheToneAndRingsAgainAfterTheSnoozeMinutes() {
        saveRepeatingAlarm()
        ring()
        // Taken before the click, so the gap measured below starts no later than the snooze
        // itself.
        val before = System.currentTimeMillis()

        compose.onNodeWithText("Snooze 10 min").performClick()
        until { !mediaPlayer_alarm.isPlaying }
        // minBy takes the earliest pending ring, which the test expects to be the snooze.
        val snooze = rings().minBy { it.triggerAtTime }.triggerAtTime
        // The window allows one minute either side of 10 minutes: 540 000 to 660 000 ms.
        assertTrue(snooze - before in 9 * 60_000L..11 * 60_000L)
    }

    /**
     * With a Mon and Wed alarm already at 6:30 AM, a new alarm at the same time refuses Monday and
     * accepts Tuesday.
     */
    @Test
    fun aDayAnotherAlarmAlreadyRingsOnAtThatTimeCannotBeChosen() {
        saveRepeatingAlarm()
        openAlarmList()
        // a new alarm at the same time: Monday is taken, Tuesday is free
        compose.onNodeWithText("Add Alarm").performClick()
        until { route() == Screen.alarmEditScreen.route }
        pick("hours", 5, 12)
        pick("minutes", 29, 60)
        compose.onNodeWithText("AM").performClick()
        compose.onNodeWithTag(app.getString(R.string.repeat)).performScrollTo().performClick()
        compose.onNodeWithText("Mon").performScrollTo().performClick()
        compose.onNodeWithText("Tue").performScrollTo().performClick()
        // dayList is the editor's global; only Tue is left enabled because the Mon click was
        // refused.
        assertEquals(listOf("Tue"), dayList.filter { it.enable }.map { it.day })
    }

    /**
     * Switching one of two alarms at different times off and on must leave the other one's ring
     * untouched.
     */
    @Test
    fun anAlarmSwitchedOnBesideOneAtAnotherTimeRings() {
        saveRepeatingAlarm()
        saveRepeatingAlarm(9, 15, "Psalm")
        openAlarmList()
        until { shown("Psalm") }
        val switch = compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Morning prayer")))
        switch.performClick()
        until { alarms.none { it.isAlarmActive && it.alarmTitle == "Morning prayer" } }
        // One ring remains, the Psalm alarm's, so turning one alarm off does not cancel the other.
        assertEquals(1, rings().size)
        switch.performClick()
        until { alarms.all { it.isAlarmActive } }
        assertEquals(2, rings().size)
    }

    /**
     * The second long press must start a new selection and not resume one that back ended with
     * Psalm still marked.
     */
    @Test
    fun aDeleteAfterASelectionLeftByBackKeepsTheOtherAlarmRinging() {
        saveRepeatingAlarm()
        saveRepeatingAlarm(9, 15, "Psalm")
        openAlarmList()
        until { shown("Psalm") }
        // both selected, then the first one left out again, and the selection left by back
        compose.onNodeWithText("Morning prayer").performTouchInput { longClick() }
        // During selection a tap toggles: Psalm is added, then tapping Morning prayer removes it
        // again.
        compose.onNodeWithText("Psalm").performClick()
        compose.onNodeWithText("Morning prayer").performClick()
        // Back ends selection mode while Psalm is still marked.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Selection mode has ended once the Delete action is gone.
        until { route() == Screen.alarmHomeScreen.route && !shown("Delete") }
        // The new selection holds only Morning prayer, so Psalm must not be carried over from the
        // earlier one.
        compose.onNodeWithText("Morning prayer").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        until { alarms.size == 1 }
        // One ring left shows that Psalm kept both its row and its schedule.
        assertEquals(1, rings().size)
    }

    /**
     * Opens a 6:30 alarm in the editor and saves it again under the Thai default locale; the
     * stored hour and minute must still be 6 and 30.
     */
    @Test
    fun aMorningAlarmEditedOnAThaiDeviceKeepsItsTime() {
        val locale = Locale.getDefault()
        // Any locale-dependent formatting or parsing the editor does now runs under Thai.
        Locale.setDefault(Locale("th"))
        try {
            saveRepeatingAlarm()
            openAlarmList()
            compose.onNodeWithText("Morning prayer").performClick()
            until { route() == Screen.alarmEditScreen.route }
            setAlarmButton().performClick()
            until { route() == Screen.alarmHomeScreen.route }
            assertEquals(listOf(6, 30), alarms.single().let { listOf(it.hour, it.minite) })
        } finally {
            // Runs even when an assertion fails, because the default locale is process-wide and
            // later tests would otherwise inherit Thai.
            Locale.setDefault(locale)
        }
    }
}
