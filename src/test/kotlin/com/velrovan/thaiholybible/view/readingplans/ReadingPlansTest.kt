/*
 * Exercises the reading-plan screens in Robolectric through Compose and checks the Room-backed
 * view models and the shadowed system services behind them. Each test reaches its screen by
 * calling navigate on the app's nav controller, or by launching MainActivity with an intent, and
 * then waits on a condition before it acts. The helpers build on one another: openThePlan opens
 * plan 101 from the plans home, start taps Start plan and closes the end-date alert, and
 * startThePlan does both. The reminder tests read the alarms off the shadow AlarmManager and call
 * the broadcast receivers directly. The last tests write rows through the view model and the DAO
 * with no UI.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.readingplan_reminder.OnCompletedBroadcastReceiver
import com.velrovan.thaiholybible.readingplan_reminder.RebootBroadcastReceiver
import com.velrovan.thaiholybible.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.home.plancompleted_all
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblerecentlySearch_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The reading plans from the app's start: browse and search, start a plan and follow it, the reminders. */
class ReadingPlansTest : ScreenTestBase("plans") {
    /**
     * A getter, so each use builds a new view model on app, and a check made after a UI change
     * reads through a new instance.
     */
    private val days get() = readingplans_daysdetails_and_status_viewmodel(app)

    @Before
    fun device() {
        // Granted up front so that the reminder notifications the tests look for later can be
        // posted without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Makes the shadow AlarmManager answer that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        online()
        // the plan screens' globals as a new process has them (the tests of this class share one)
        ApiCallStopOnce_dayPlan = 0
        categoryListRefreser = -1
        readingplanhomescreenLazyListStatereinitialize = 0
        resultCalculation = "Start"
        searchvaluelist.clear()
        openalert.value = false
        plancompleted_all.value = false
    }

    /**
     * Taps the first match, so a label shown more than once doesn't fail the lookup the way a
     * single-node query would.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    /**
     * Starts the app only when there is no current route yet. The navigation runs inside runOnIdle
     * so it happens on the UI thread while Compose is idle, and the helper returns only once the
     * new route is current.
     */
    private fun open(screen: Screen) {
        if (route() == null) startApp()
        compose.runOnIdle { utils.navControllerrs!!.navigate(screen.route) }
        until { route() == screen.route }
    }

    // the plan's page scrolled to its end (its last rows clear of the bottom button), then a tap
    private fun tapOnThePage(node: SemanticsNodeInteraction) {
        // onNode needs exactly one vertically scrollable node, the plan's page. Scrolling by
        // 10,000 px overshoots any page length, so the page ends at its bottom.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
        node.performClick()
    }

    /**
     * The number of day-activity rows of a plan, which the tests wait on to know that its readings
     * have loaded.
     */
    private fun readings(plan: String) = readingplanactivity_viewmodel(app).getplandayactivity_details(plan).size

    // plan 101 (three days, four readings) opened from the plans home, its readings loaded
    private fun openThePlan() {
        open(Screen.readingplanshome)
        until { shown("The life of Jesus") }
        // Scrolls the first list that has scroll-to-index to the category, then to the plan, so
        // the plan's row is composed before it is tapped.
        val list = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        list.performScrollToNode(hasText("Gospels"))
        list.performScrollToNode(hasText("The life of Jesus"))
        click("The life of Jesus")
        // Waits for both the description route and all four readings of plan 101. The route alone
        // doesn't mean the readings are there.
        until { route() == Screen.readingplansdesc.route && readings("101") == 4 }
    }

    private fun start(plan: String) {
        click(app.getString(R.string.startplan))
        // Waits until the view model records the plan as started and the alert's Okay button is
        // shown.
        until { days.checkIfThePlanIsAlreadyStarted(plan) && shown(app.getString(R.string.label_okay)) }
        // the alert with the plan's end date closes
        click(app.getString(R.string.label_okay))
        until { !shown(app.getString(R.string.label_okay)) }
    }

    private fun startThePlan() {
        openThePlan()
        start("101")
    }

    @Test
    fun aPlanStartsWithAllItsReadings() {
        startThePlan()
        // every reading of the run (getAllplan lists one row a run)
        val run = days.getAllplan().single { it.planId == "101" }
        // Day 1 has two readings and days 2 and 3 have one each, which makes the four rows that
        // openThePlan waits for.
        assertEquals(listOf(1 to "1-5", 1 to "1-11", 2 to "16", 3 to "25-26"),
            days.getAlldetailsAboutTimestamps(run.startdate).map { it.day to it.versenum })
    }

    @Test
    fun aRelatedPlanOpens() {
        openThePlan()
        // the other plan of its category is related
        until { shown("Sermon on the Mount") }
        tapOnThePage(compose.onAllNodesWithText("Sermon on the Mount").onFirst())
        // The related plan has counted as opened only when planId, its seven readings and its "7"
        // days label all agree.
        until { planId == "102" && readings("102") == 7 && shown("7 " + app.getString(R.string.daysplan)) }
    }

    @Test
    fun aSearchedPlanOpensAndStaysAmongTheRecentOnes() {
        open(Screen.readingplansearchScreen)
        compose.onNode(hasSetTextAction()).performTextInput("sermon")
        // Submits the query with the keyboard action rather than a button.
        compose.onNode(hasSetTextAction()).performImeAction()
        until { shown("Sermon on the Mount") }
        // The search for "sermon" leaves out the plan that doesn't match.
        assertFalse(shown("The life of Jesus"))
        click("Sermon on the Mount")
        until { route() == Screen.readingplansdesc.route && planId == "102" }
        val recent = readingBiblerecentlySearch_viewmodel(app)
        // Opening a plan from the search stores it among the recent searches.
        assertEquals(listOf("102"), recent.allreadingBibleRecentSearch.map { it.planId })
        // the search opened afresh lists it; a swipe removes it
        resultCalculation = "Start"
        searchvalue = ""
        searchvaluelist.clear()
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.readingplansearchScreen.route) }
        until { route() == Screen.readingplansearchScreen.route && shown(app.getString(R.string.recently_viewed)) && shown("Sermon on the Mount") }
        // A left swipe on the recent row deletes it. The wait covers both the stored list and the
        // screen.
        compose.onAllNodesWithText("Sermon on the Mount").onFirst().performTouchInput { swipeLeft() }
        until { recent.allreadingBibleRecentSearch.isEmpty() && !shown("Sermon on the Mount") }
    }

    // A reading of whole chapters (no verse, "-1") opens the reader at the chapter
    @Test
    fun aWholeChapterReadingOpensTheChapter() {
        open(Screen.readingplanshome)
        until { shown("Proverbs for a week") }
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Proverbs for a week"))
        click("Proverbs for a week")
        // Plan 201 has seven readings.
        until { route() == Screen.readingplansdesc.route && readings("201") == 7 }
        start("201")
        // The first "Proverbs" node is tapped only after the page has been scrolled to its end.
        tapOnThePage(compose.onAllNodesWithText("Proverbs").onFirst())
        until { route()!!.startsWith(Screen.home.route) && shown("The proverbs of Solomon") }
        shot("whole-chapter")
    }

    /**
     * Takes the nth toggleable node in the current layout. Once a day's readings are all checked
     * they leave the page, so index 0 then points at the next day's first reading.
     */
    private fun checkbox(n: Int) = tapOnThePage(compose.onAllNodes(isToggleable())[n])

    @Test
    fun anActivePlanIsReadDayByDayToItsEnd() {
        startThePlan()
        open(Screen.activePlanScreen)
        until { shown("The life of Jesus") }
        click("The life of Jesus")
        until { route() == Screen.readingplansdesc.route && shown("1-11") }
        // a reading opens the Bible there (the reading screen's route, area 1, as an empty destination)
        val nav = utils.navControllerrs!!
        compose.runOnIdle {
            // The added destination has an empty body, so tapping a reading lands on the reader's
            // route pattern and its arguments can be read without the reader showing.
            nav.graph.addDestination(ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {}
                .apply { route = Screen.home.route + "/{counter} /{chap} /{bookname} /{versecount}" })
        }
        tapOnThePage(compose.onAllNodesWithText("1-5", substring = true).onFirst())
        until { route()!!.startsWith(Screen.home.route) }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The arguments come back as strings. They are trimmed because the route template puts a
        // space before each slash. For the 1-5 reading they are 42, 0 and 1.
        assertEquals(listOf("42", "0", "1"), listOf("counter", "chap", "versecount").map { args.getString(it)!!.trim() })
        // Pops back to the plan's description so that its readings can be checked.
        compose.runOnIdle { nav.popBackStack() }
        until { route() == Screen.readingplansdesc.route && shown("1-11") }

        // day 1 stays open until both its readings are read
        checkbox(0)
        // Checking reading 1-5 records it as read for plan 101, day 1, book 42, chapter 0.
        until { days.checkIftheVerseisRead("101", 1, "42", "0", "1-5") }
        assertTrue(shown("1-11"))
        checkbox(1)
        // Day 2's reading shows as " 16" with a leading space. Day 1 is gone once 1-11 is no
        // longer shown.
        until { compose.onAllNodesWithText(" 16").fetchSemanticsNodes().isNotEmpty() && !shown("1-11") }
        checkbox(0)
        until { shown("25-26") }
        // The plan still counts as active while its last reading is unchecked.
        assertTrue(days.ifThePlanisInActive("101"))
        checkbox(0)
        // Checking the last reading of day 3 completes the plan and turns this check false.
        until { !days.ifThePlanisInActive("101") }
        until { shown("Plan completed") }
        click("Okay")
        until { !shown("Plan completed") }
        open(Screen.completedPlans)
        until { shown("The life of Jesus") }
    }

    @Test
    fun aStartedPlansReminderRingsAtTheSetTime() {
        startThePlan()
        // the bell at the top end of the plan's picture
        val bell = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 100f }.maxBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("bell") { it.id == bell }).performClick()
        until { shown(app.getString(R.string.notify_me_everyday_to_read_at)) }
        // The switch turns the reminder on, and Set time then opens a TimePickerDialog.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)).performClick()
        click(app.getString(R.string.set_time))
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Sets 21:30, which the first alarm's hour and minute must match.
        picker.updateTime(21, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == ReminderAlarmReceiver::class.java.name }.sortedBy { it.triggerAtTime }
        // The three-day plan gets three reminder alarms, one for each day.
        assertEquals(3, alarms.size)
        val first = Calendar.getInstance().apply { timeInMillis = alarms[0].triggerAtTime }
        assertEquals(listOf(21, 30), listOf(first[Calendar.HOUR_OF_DAY], first[Calendar.MINUTE]))
        // Consecutive alarms are one day (86,400,000 ms) apart, within a 1,000 ms tolerance.
        assertEquals(86_400_000.0, (alarms[1].triggerAtTime - alarms[0].triggerAtTime).toDouble(), 1_000.0)
        // the first one rings
        ReminderAlarmReceiver().onReceive(app, shadowOf(alarms[0].operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("The life of Jesus"), notifications.map { shadowOf(it).contentTitle })
    }

    @Test
    fun aPlanLaunchWithoutItsDayOpensThePlan() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // The launch intent carries the plan's fields as extras but no day, and the app is
        // expected to open the plan's description.
        val plan = Intent(app, MainActivity::class.java).putExtra("planImage", "").putExtra("planDescription", "Three days in John.")
            .putExtra("planName", "The life of Jesus").putExtra("planDaysCount", "3").putExtra("planPublisherSiteLink", "")
            .putExtra("planPublisherName", "Holy Bible").putExtra("planid", "101").putExtra("categoryId", "1").putExtra("categoryTitle", "Gospels")
        scenario = ActivityScenario.launch(plan)
        until { route() == Screen.readingplansdesc.route && shown("The life of Jesus") }
    }

    /**
     * Builds a reminder for plan 101 with the given id, trigger time and done flag. Every other
     * field is fixed.
     */
    private fun reminder(id: Int, at: Long, done: Boolean = false) = readingplan_reminder_Entity(
        id, "101", "The life of Jesus", "Three days in John.", "0", "3", at, done, "1", "Gospels", "3",
        "", "", "Holy Bible", "")

    @Test
    fun remindersNotifyAndComeBackAfterACompletionAndAReboot() {
        val dao = bibleDatabase.getInstance(app).readingplanreminderdao()
        // Reminder 7 is due in an hour, reminder 8 one day after that, and reminder 9 a minute
        // ago.
        val later = System.currentTimeMillis() + 3_600_000
        dao.insertreadingplanreminderEntity(reminder(7, later))
        dao.insertreadingplanreminderEntity(reminder(8, later + 86_400_000))
        dao.insertreadingplanreminderEntity(reminder(9, System.currentTimeMillis() - 60_000))

        ReminderAlarmReceiver().onReceive(app, Intent().putExtra("task_info", reminder(7, later)))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("The life of Jesus", shadowOf(notifications.getNotification(7)).contentTitle)

        OnCompletedBroadcastReceiver().onReceive(app, Intent().putExtra("task_info", reminder(7, later)))
        // After reminder 7 is completed, the only active alarm from now on is 8: 9 lies in the
        // past and 7 no longer counts. Its notification is gone too.
        until { dao.getActiveAlarms(System.currentTimeMillis()).map { it.id } == listOf(8) }
        assertEquals(null, notifications.getNotification(7))

        // A boot reschedules only reminder 8. The completed 7 and the past 9 get no alarm.
        RebootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        until { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(listOf(later + 86_400_000), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    /**
     * A day row of plan 301 in book 42, chapter 0, with the given day, verses and start timestamp.
     */
    private fun row(day: Int, verse: String, start: Long) = readingplans_daysdetails_and_status(
        0, "1", "Gospels", "2", "", "301", 1, "", "Two days", "", "", "", day, "42", "0", verse, 0, start, 1, 0)

    @Test
    fun aRestartClearsTheReadingsAndAFinishedRunStaysApart() {
        val plans = days
        plans.insertplandatas(row(1, "1-4", 1000))
        plans.insertplandatas(row(2, "5-9", 1000))
        // Marks day 1's reading 1-4 as read. The read check matches on the day as well as on the
        // verses.
        plans.updateReadActivity("301", 1, "42", "0", "1-4")
        assertTrue(plans.checkIftheVerseisRead("301", 1, "42", "0", "1-4"))
        // a reading of another day with the same verses is not the one read
        assertFalse(plans.checkIftheVerseisRead("301", 2, "42", "0", "1-4"))
        // With day 1 filled, find_filleddays lists day 1 and findLastWorkingPlan gives 2.
        assertEquals(listOf(1), plans.find_filleddays("301"))
        assertEquals(2, plans.findLastWorkingPlan("301"))

        // Restarting at 2000 clears every read mark, and findLastWorkingPlan goes back to 1.
        plans.restart_plan("301", 2000)
        assertEquals(0, plans.checkiftheAllplansAreCompleted("301").size)
        assertEquals(1, plans.findLastWorkingPlan("301"))

        // Completing at 3000 ends the run, so the plan stops counting as active.
        plans.updatetoCompleteReading("301", 3000)
        assertFalse(plans.ifThePlanisInActive("301"))
        // A new row with start 4000 begins another run, and the plan is active again.
        plans.insertplandatas(row(1, "1-4", 4000))
        assertTrue(plans.ifThePlanisInActive("301"))
        // The completed run is listed by its start timestamp, 2000, not by the completion time
        // 3000.
        assertEquals(listOf(2000L), plans.completedPlanDetails!!.map { it.timestamp })
        // Deleting the completed run by its start leaves only the run begun at 4000 in getAllplan.
        plans.deleteCompletedReadingPlans(2000)
        assertTrue(plans.completedPlanDetails!!.isEmpty())
        assertEquals(1, plans.getAllplan().size)
    }
}
