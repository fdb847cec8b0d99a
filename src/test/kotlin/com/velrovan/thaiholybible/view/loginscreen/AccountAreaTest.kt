package com.velrovan.thaiholybible.view.loginscreen

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Area 11's screens from the app's start: the pages and the app activity. */
@RunWith(RobolectricTestRunner::class)
class AccountAreaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun start() {
        Backend.start()
        // the device id that the screens send (Robolectric's device has none)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stop() {
        scenario?.close()
        Backend.stop()
    }

    private fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in 30 s (route ${route()})" }
            // these screens animate without end: the clock moves by hand once a screen is open
            if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeBy(100) else compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun open(path: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() != null && route() != Screen.splash.route }
        compose.mainClock.autoAdvance = false
        compose.runOnIdle { utils.navControllerrs!!.navigate(path) }
        until { route() == path }
    }

    @Test
    fun privacyAndTermsPageHasBothTabs() {
        open(Screen.settingMenuprivacyandterms.route)
        until { shown(app.getString(R.string.label_privacy_policy)) && shown(app.getString(R.string.label_term)) }
    }

    @Test
    fun appActivityShowsTheStreak() {
        open(Screen.AppActivity.route)
        until { shown(app.getString(R.string.App_Activity)) }
    }
}
