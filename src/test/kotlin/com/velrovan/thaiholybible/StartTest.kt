/*
 * Runs MainActivity's start-up against the local backend. The tests cover splash to onboarding,
 * onboarding to the reader, the server config stored in shared preferences, the blocked-app
 * screen, and when an update is offered. Every launch is added to scenarios so that closeAll can
 * close them all after each test.
 */
package com.velrovan.thaiholybible

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.google.gson.JsonParser
import com.velrovan.thaiholybible.Utils.MyApplication
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onAllNodesWithText
import com.velrovan.thaiholybible.navigation.isBlockedpopup
import com.velrovan.thaiholybible.view.shouldOfferUpdate
import com.velrovan.thaiholybible.view.saveShot
import org.junit.Test

class StartTest : ScreenTestBase() {
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    @After
    fun closeAll() {
        // isBlockedpopup is a top-level flag that outlives the activity. It is cleared on the UI
        // thread before closing, so a blocked screen from one test does not carry into the next.
        compose.runOnUiThread { isBlockedpopup = false }
        compose.waitForIdle()
        scenarios.forEach { it.close() }
    }

    private fun startToOnboarding() {
        launch()
        until { route() == Screen.onboard.route }
        // Finding the onboarding title's text proves the screen was drawn, not just that the route
        // changed.
        compose.onNodeWithText(app.getString(R.string.label_content_title_for_onboardingScreen_audiobible)).assertExists()
    }

    @Test
    fun firstRunGoesFromSplashToOnboarding() {
        // The application under test is the app's own MyApplication, so its start-up code runs as
        // well.
        assertTrue(app is MyApplication)
        startToOnboarding()
    }

    // onboarding's last page finishes onto the reader, where the splash sends a later run (not "home", the calendar)
    @Test
    fun onboardingsLastPageLandsOnTheReader() {
        startToOnboarding()
        repeat(5) {
            // Five presses of the last button on screen take onboarding past its final page. Fewer
            // presses would leave the test waiting in until below.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
            compose.waitForIdle()
        }
        // The reader's route carries arguments after home/, so the check matches that prefix.
        until { route()?.startsWith(Screen.home.route + "/") == true }
        saveShot(scenarios.last(), "screens", "onboarding-finished")
    }

    @Test
    fun configServedAtStartIsStored() {
        startToOnboarding()
        // The config is stored some time after launch, so the test waits until PUSH_APP_ID reads
        // 21 before checking the other stored values.
        until { utils.sharedHelper.getString(app, utils.PUSH_APP_ID) == "21" }
        assertEquals(22, utils.sharedHelper.getInt(app, "commentrybibleAPPId"))
        // The stored audio base URL is compared with Backend.baseUrl, so it follows the address of
        // the running backend.
        assertEquals(Backend.baseUrl + "audio/", utils.sharedHelper.getString(app, utils.audio_bible_baseurl))
    }

    @Test
    fun stoppedBackendStillReachesOnboarding() {
        Backend.stop()
        startToOnboarding()
        // The half-second wait gives the failed config request time to finish, so the check below
        // is not passing just because the request has not returned yet.
        Thread.sleep(500)
        compose.waitForIdle()
        assertTrue(utils.sharedHelper.getString(app, utils.PUSH_APP_ID).isNullOrEmpty())
    }

    // The server's config marks this app blocked (isBlocked) and names the app that replaces it;
    // a first run stores the config, then a later run (onboarding done) starts.
    private fun laterRunWithBlockedConfig(isBlocked: String) {
        // Edits the backend's live data for this package before any launch, so the first launch's
        // config call serves the changed values.
        val config = Backend.data("configs").asJsonObject["com.velrovan.thaiholybible"].asJsonObject["data"].asJsonObject
        config.addProperty("is_blocked", isBlocked)
        config.add("alternative_app_data", JsonParser.parseString(
            """{"app_link": "market://details?id=com.example.newbible", "app_logo": "{base}logo.png",
               "app_name": "New Bible", "cancel_button": "1", "short_description": "This app has moved"}"""))
        // use closes the first launch once ISBLOCKED holds the served value.
        launch().use {
            until { utils.sharedHelper.getString(app, utils.ISBLOCKED) == isBlocked }
        }
        // Marks onboarding as done, so the next launch is a later run that goes past onboarding.
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        launch()
    }

    @Test
    fun blockedConfigShowsTheBlockedScreenOnALaterRun() {
        laterRunWithBlockedConfig("1")
        // Waits for the flag and then for the short description from alternative_app_data.
        // Together they show that the blocked screen drew the replacement app's details.
        until { isBlockedpopup }
        until { compose.onAllNodesWithText("This app has moved").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun onlyBlockedValueOneBlocks() {
        // "yes" is stored like any other value but must not block; only "1" does.
        laterRunWithBlockedConfig("yes")
        // the splash goes on to the screen the settings choose: the Bible reader (theme 8)
        until { route()?.startsWith(Screen.home.route + "/") == true }
        assertFalse(isBlockedpopup)
    }

    @Test
    fun updateIsOfferedOnceADayUntilSkippedThreeTimes() {
        // Traces shouldOfferUpdate for version 12. It is offered with nothing stored, and not
        // after a skip stamped now. It is offered again once the stamp is two days old, and not
        // once three skips are counted. With that same state, version 13 is still offered.
        launch().onActivity { activity ->
            val now = System.currentTimeMillis()
            assertTrue(shouldOfferUpdate(activity, 12))
            utils.sharedHelper.putInt(activity, utils.UpdateSkipCount, 1)
            utils.sharedHelper.putLong(activity, utils.UpdateTimeStamp, now)
            assertFalse(shouldOfferUpdate(activity, 12))
            // 2 × 24 × 3,600,000 ms is 172,800,000 ms, so the stamp is two days before now, more
            // than a day's gap.
            utils.sharedHelper.putLong(activity, utils.UpdateTimeStamp, now - 2 * 24 * 3600_000L)
            assertTrue(shouldOfferUpdate(activity, 12))
            utils.sharedHelper.putInt(activity, utils.UpdateSkipCount, 3)
            assertFalse(shouldOfferUpdate(activity, 12))
            assertTrue(shouldOfferUpdate(activity, 13))
        }
    }
}
