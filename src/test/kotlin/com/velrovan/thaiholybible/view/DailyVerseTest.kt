/*
 * Covers the daily verse from each place it appears: its own screen, the notification settings and
 * popup, the alarm receiver that posts the notification, push intents, the reader's timed popups
 * and the notification history. Days are built with storedDay and inserted through the daily verse
 * view model before the app opens, so the screens read them from the database. Tests that depend
 * on the part of the day move the default time zone with clockAt until local time reaches the
 * wanted hour, and @After puts the zone back. Tests that start the app from the reader wait by
 * hand on shared globals and move the Compose clock themselves.
 */
package com.velrovan.thaiholybible.view

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreensTestBase.Companion.HOME
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.ReadingScreenDataState
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.readingScreenState
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.view.receivers.AlarmReceiver
import com.velrovan.thaiholybible.view.subscription.subscrionApiDetails
import com.velrovan.thaiholybible.view.receivers.NotificationComponent
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The daily verse screen, its notification and the notification history, from the app's start. */
class DailyVerseTest : ScreenTestBase("daily", looperMoves = true) {
    /**
     * Captured when the test object is created, so restoreZone can undo whatever clockAt set.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun fresh() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // the daily verse's and the reader's globals as a new process has them
        dailyversedatas.clear()
        // IDLE with false is the starting pair that the wait in laterStartAt compares against.
        LoaderContent = DailyverseState.IDLE to false
        readingScreenState = ReadingScreenDataState.OTHERS
        autoPopupShow = AutoPopupStates.CLOSE
        versevalues.clear()
        readName.clear()
        // Null until a subscription reply arrives; laterStartAt waits for it to change.
        subscrionApiDetails = null
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Builds a new calendar on each call, moved back daysAgo days and passed through
     * convertToServerTime, so date_at and created_at are worked out separately.
     */
    private fun dayAt(daysAgo: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo); convertToServerTime(this) }

    // a stored day whose morning verse is John 3:16
    private fun storedDay(daysAgo: Int, text: String) = dailyverseEntity(
        s_id = "x$daysAgo", date_at = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dayAt(daysAgo).time),
        created_at = dayAt(daysAgo).timeInMillis, update_version = "1", mrg_verse_enable = 1, aft_verse_enable = 0,
        eve_verse_enable = 0, book_number_mrg = "43", book_number_aft = "", book_number_eve = "", chapter_number_mrg = "3",
        chapter_number_aft = "", chapter_number_eve = "", start_verse_number_mrg = "16", start_verse_number_aft = "",
        start_verse_number_eve = "", end_verse_number_mrg = "0", end_verse_number_aft = "", end_verse_number_eve = "",
        morningverse = text, morningBookDetails = "- John 3: 16"
    )

    // today's morning verse as the backend's list gives it (dailyverses.json, by day of the year)
    private fun todaysMorningVerse(): String {
        // Each triple is a book, chapter and verse counted from 1.
        val refs = listOf(listOf(43, 3, 16), listOf(23, 41, 10), listOf(40, 6, 33), listOf(6, 1, 9), listOf(19, 119, 105))
        // Day 1 of the year gives index 0; day 7 gives (7 - 1) % 5 = 1, the second triple.
        val (book, chapter, verse) = refs[(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1) % refs.size]
        // getverse takes zero-based numbers, hence the minus ones; !! fails the test if the verse
        // is missing.
        return verse_viewModel(app).getverse(book - 1, chapter - 1, verse - 1)!!
    }

    @Test
    fun dailyVerseScreenShowsTodayAndEarlierDaysAndSharesToday() {
        dailyverse_viewmodel(app).insertDailyverseData(listOf(storedDay(3, "An earlier day's verse")))
        open(Screen.daily_verse.route)
        val today = todaysMorningVerse()
        // Matches on only the first 30 characters of today's verse.
        until { shown(today.take(30)) }
        assertTrue(shown(app.getString(R.string.daily_verse_today_Captial)))
        // The earlier day is recognised by its two-digit day of the month.
        assertTrue(shown(SimpleDateFormat("dd").format(dayAt(3).time)))
        assertTrue(shown("An earlier day's verse"))
        shot("dailyverse")
        // the day is kept once, however often the screen loads
        assertEquals(2, dailyverse_viewmodel(app).getDailyverseState().size)
        // read, copy, share: the third button of today's card
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[2].performClick()
        // customShare and contenttest are shared state: the wait ends once customShare's target
        // state is true, and the shared text must then contain today's verse.
        until { customShare.targetState }
        assertTrue(contenttest.contains(today))
    }

    // an earlier day's evening verse of one verse (end 0) gives that verse as its reference
    @Test
    fun anEarlierDaysEveningVerseShowsItsReference() {
        // The evening part is enabled with end verse 0, so the start verse 17 alone makes the
        // reference.
        dailyverse_viewmodel(app).insertDailyverseData(listOf(storedDay(2, "An earlier day's verse").copy(
            eve_verse_enable = 1, book_number_eve = "43", chapter_number_eve = "3", start_verse_number_eve = "17",
            end_verse_number_eve = "0", eveningVerse = "An earlier day's evening verse", eveningBookDetails = "- John 3: 17")))
        open(Screen.daily_verse.route)
        until { shown("An earlier day's evening verse") }
        assertTrue(shown("- John 3: 17", false))
    }

    // the clock's zone moved so that it is this hour of the day here
    private fun clockAt(hour: Int) {
        // At 05 UTC, asking for 14 gives (14 - 5) % 24 = 9, + 36 = 45, % 24 = 21, - 12 = 9, so
        // GMT+09:00; the + 36 keeps the remainder positive, and the result always lies in -12 to
        // +11.
        val offset = ((hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 + 36) % 24 - 12
        // %+03d always writes a sign and two digits, such as +09 or -11, inside the GMT zone id.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(offset)))
    }

    /**
     * The first press stores that notifications are off and the receiver then leaves no alarm of
     * its own; the second press turns them back on and schedules one.
     */
    @Test
    fun notificationOffStopsTheDailyVerseAlarmAndOnSchedulesIt() {
        // turned on at 0 h, the alarm is set for that moment (NotifcationAlarmTimeSet): an hour with a part of the day next
        clockAt(14)
        open(Screen.notificationScreen.route)
        shot("notification")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // clickToggleOf presses the switch on the same row, to the right of the label.
        clickToggleOf("Notification On")
        // The stored flag being true means notifications are now off.
        until { utils.sharedHelper.getBoolean(app, "Notification_Off_Object") }
        val receiver = Intent(app, AlarmReceiver::class.java)
        // Cancels the receiver's pending broadcast, with request code 100 and the same intent,
        // then calls the receiver directly; with notifications off it must leave none of its
        // alarms scheduled.
        app.getSystemService(AlarmManager::class.java)!!.cancel(PendingIntent.getBroadcast(app, 100, receiver, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        AlarmReceiver().onReceive(app, receiver)
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name })
        clickToggleOf("Notification On")
        until { !utils.sharedHelper.getBoolean(app, "Notification_Off_Object") }
        // With notifications back on, the earliest scheduled alarm must be the receiver's.
        val next = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmReceiver::class.java.name, shadowOf(next.operation).savedIntent.component!!.className)
        // Read in the moved zone, the ring's hour must be 8, 12 or 20.
        assertTrue(Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }.get(Calendar.HOUR_OF_DAY) in listOf(8, 12, 20))
        // the sound off: the device's notification sound instead of the app's
        clickToggleOf("Notification Sound")
        until { utils.sharedHelper.getBoolean(app, "Notification_Custome_Sound_off") }
    }

    /**
     * Runs on a 411 by 891 dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theNotificationPopupSetsTheDailyVersesTime() {
        // a later run at 11 h (no daily verse popup), from the reader's settings: Notification (the
        // reader's animations run without end: the clock moves by hand)
        clockAt(11)
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // With autoAdvance off, the Compose clock moves only when the test advances it.
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for the reader route and for its settings icon.
        until { route() == HOME && compose.onAllNodesWithContentDescription("settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("settings").onFirst().performClick()
        val notification = app.getString(R.string.notification)
        until { shown(notification, false) }
        compose.onAllNodesWithText(notification).onFirst().performClick()
        // the notification popup over the settings: its time box opens the time picker; the time
        // picked is kept and the alarm set for it
        val time = SimpleDateFormat("hh:mm a").format(utils.sharedHelper.getLong(app, utils.aleramTime))
        until { shown(time, false) }
        compose.onNodeWithText(time).performClick()
        until { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime puts 21:40 in the dialog, and the positive button applies it as a user's
        // press would.
        picker.updateTime(21, 40)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The picked hour and minute are stored apart; the hour is waited for, then the minute
        // checked.
        until { utils.sharedHelper.getInt(app, utils.hour) == 21 }
        assertEquals(40, utils.sharedHelper.getInt(app, utils.minities))
        val next = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val alarm = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        // The next alarm is set for 21:40 local time.
        assertEquals(listOf(21, 40), listOf(alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE)))
        // the popup opened again shows the time kept, in 12-hour form
        compose.onAllNodesWithContentDescription("settings").onFirst().performClick()
        until { shown(notification, false) }
        compose.onAllNodesWithText(notification).onFirst().performClick()
        // 21:40 in 12-hour form reads 09:40 PM.
        until { shown("09:40 PM", false) }
        compose.mainClock.advanceTimeBy(1000)
        shot("notification-time")
        // At 21 h the alarm rings and posts the day's evening verse
        clockAt(21)
        dailyverse_viewmodel(app).insertDailyverseData(listOf(storedDay(0, "The morning's verse").copy(
            book_number_eve = "43", chapter_number_eve = "3", start_verse_number_eve = "16",
            eveningVerse = "The evening's verse", eveningBookDetails = "- John 3: 16")))
        // Sends the scheduled broadcast directly, as the alarm manager would at that time.
        next.operation!!.send()
        until { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The single notification's big text carries the day's evening verse, the part of the day
        // at 21 h.
        assertEquals("The evening's verse", posted.extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT).toString())
    }

    private fun clickToggleOf(label: String) {
        // The label's bounds mark its row; the switch is found by its position, since it carries
        // no text of its own.
        val row = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        // Takes the first clickable node whose centre lies within the row's height and which
        // starts to the right of the label; the same query is run again to click it, so the index
        // must still point to that node.
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom && it.boundsInRoot.left > row.right }
            .let { compose.onAllNodes(hasClickAction())[it].performClick() }
    }

    @Test
    fun theDailyVerseNotificationOpensTheAppAtItsVerse() {
        // The notification is posted right away, given the book, chapter and verse counted from 1.
        NotificationComponent(app, "43", "3", "16", "For God so loved the world", "John 3:16")
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(posted.contentIntent).savedIntent
        // The content intent carries each number less one: 43, 3 and 16 become 42, 2 and 15.
        assertEquals("42", intent.getStringExtra("booknum"))
        assertEquals("2", intent.getStringExtra("chapternum"))
        assertEquals("15", intent.getStringExtra("versenum"))
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun pushNotificationOpensItsVerseInTheAlert() {
        utils.sharedHelper.putBoolean(app, "onetime", true)
        val intent = Intent(app, MainActivity::class.java).putExtra("notificationType", "2").putExtra("title", "Verse for you")
            .putExtra("booknumber", "43").putExtra("chapternumber", "3").putExtra("versenumber", "16").putExtra("PUSH_VALUE", "n7")
        // a later run: the alert comes up over the reader, whose animations run without end (the clock moves by hand)
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(intent)
        until { shown("Verse for you") }
        // The alert shows the verse read with the zero-based 42, 2, 15, which match the extras'
        // 43, 3, 16.
        until { shown(verse_viewModel(app).getverse(42, 2, 15)!!.take(30)) }
        shot("push-alert")
        assertTrue(shown(app.getString(R.string.read_Chapter)))
    }

    // a later run (onboarding done) that lands on the reader at this hour of the day (the clock's zone moved to it),
    // today's verses kept; the permissions given, the notification flow asks nothing
    private fun laterStartAt(hour: Int) {
        clockAt(hour)
        // Today's row also gets afternoon and evening verses, so whichever part of the day the
        // clock is in has a verse to show.
        dailyverse_viewmodel(app).insertDailyverseData(listOf(storedDay(0, "The morning's verse").copy(
            book_number_aft = "43", chapter_number_aft = "3", start_verse_number_aft = "16", afterNoonVerse = "The afternoon's verse",
            afterNoonBookDetails = "- John 3: 16", book_number_eve = "43", chapter_number_eve = "3", start_verse_number_eve = "16",
            eveningVerse = "The evening's verse", eveningBookDetails = "- John 3: 16")))
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // homeViewmodel ends the reader's load at the subscription's reply and again after the daily verse job, and each
        // end starts the popups again: the frames wait for both
        until { subscrionApiDetails != null || LoaderContent.first != DailyverseState.IDLE }
        // Then idles the main looper in 50 ms steps until both have happened, and fails the check
        // after 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (subscrionApiDetails == null || LoaderContent.first == DailyverseState.IDLE) {
            check(System.currentTimeMillis() < end) { "the reader's load did not end" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // Ten more idle passes, about half a second, let the popups started by the last end
        // settle.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    // A start at each part of the day gets past the splash to its verse. The first asks the server for
    // the popup pictures and draws the backup; each later one draws one of the kept pictures and marks it shown, once
    @Test
    fun aStartAtEachPartOfTheDayShowsItsVerseAndTheLaterOnesAKeptPicture() {
        // Three starts, with i at 0, 1 and 2: the first expects no kept picture shown yet, and
        // each later start expects one more.
        val images = popupimageEntity_viewmodel(app)
        listOf(9 to "The morning's verse", 14 to "The afternoon's verse", 20 to "The evening's verse").forEachIndexed { i, (hour, verse) ->
            fresh()
            laterStartAt(hour)
            // The size must equal i: none shown on the first start, one on the second, two on the
            // third.
            until { shown(verse) && images.checkIfTheImageIsHere() && images.getNonLoadedANDLoadedImage(true).size == i }
            // Twenty 50 ms steps, one second of frame time, with the looper idled after each.
            repeat(20) { compose.mainClock.advanceTimeBy(50); shadowOf(Looper.getMainLooper()).idle() }
            shot("popup-$hour")
            assertEquals(i, images.getNonLoadedANDLoadedImage(true).size)
            // Closing the scenario before the next start keeps only one activity alive at a time.
            scenario.close()
        }
    }

    // noon opens the afternoon's part of the day: its verse comes up
    @Test
    fun aStartAtNoonShowsTheAfternoonVerse() {
        // At 12 h, the afternoon's verse from today's stored row is the one expected.
        laterStartAt(12)
        until { shown("The afternoon's verse") }
    }

    @Test
    fun historyListsTheVersesAlreadyNotified() {
        // One day stored a day back and one 40 days back; the history lists the first but not the
        // second.
        dailyverse_viewmodel(app).insertDailyverseData(listOf(storedDay(1, "Yesterday's morning verse"), storedDay(40, "Too old")))
        open(Screen.NotificationHistory.route)
        until { shown("Yesterday's morning verse") }
        shot("history")
        assertTrue(shown(app.getString(R.string.morning_verse)))
        assertFalse(shown("Too old"))
    }

    @Test
    fun historyLeavesOutPartsWhoseTimeHasNotCome() {
        val day = storedDay(0, "Morning").copy(afterNoonVerse = "Afternoon", eveningVerse = "Evening", afterNoonBookDetails = "a", eveningBookDetails = "e")
        // The stored day at hour 9, passed as the current time when building the history.
        val at9 = Calendar.getInstance().apply { timeInMillis = day.timestamp; set(Calendar.HOUR_OF_DAY, 9) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(listOf("Morning"), notificationHistoryItems(activity, listOf(day), at9).map { it.Verse })
                // Moved to 21 h on the same day, all three parts are due; they are listed with the
                // latest first.
                at9.set(Calendar.HOUR_OF_DAY, 21)
                assertEquals(listOf("Evening", "Afternoon", "Morning"), notificationHistoryItems(activity, listOf(day), at9).map { it.Verse })
            }
        }
    }

    @Test
    fun aVerseOutsideItsChapterGivesNoText() {
        // Takes a zero-based book and chapter: 42, 2 is the chapter of John 3:16.
        val chapter = verse_viewModel(app).versebybook(42, 2)
        // Start 200 lies outside the chapter, so the text is empty whatever the end.
        assertEquals("", VerseErrorHandleIfEndVerseAvilable(200, -1, chapter))
        // End 500 lies past the chapter, so only the start verse at index 15 is given.
        assertEquals(chapter[15].content, VerseErrorHandleIfEndVerseAvilable(15, 500, chapter))
        // Start 15 with end 16 also takes in the verse at index 16.
        assertTrue(VerseErrorHandleIfEndVerseAvilable(15, 16, chapter).contains(chapter[16].content))
    }
}
