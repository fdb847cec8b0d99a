package com.velrovan.thaiholybible

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.Utils.MyApplication
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stopBackend() = Backend.stop()

    private fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    // Runs the main looper (and Compose) until cond holds; Retrofit's replies arrive on other threads.
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s (route ${route()})" }
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun startToOnboarding() {
        ActivityScenario.launch(MainActivity::class.java)
        until { route() == Screen.onboard.route }
        compose.onNodeWithText(app.getString(R.string.label_content_title_for_onboardingScreen_audiobible)).assertExists()
    }

    @Test
    fun firstRunGoesFromSplashToOnboarding() {
        Backend.start()
        assertTrue(app is MyApplication)
        startToOnboarding()
    }

    @Test
    fun configServedAtStartIsStored() {
        Backend.start()
        startToOnboarding()
        until { utils.sharedHelper.getString(app, utils.PUSH_APP_ID) == "21" }
        assertEquals(22, utils.sharedHelper.getInt(app, "commentrybibleAPPId"))
        assertEquals(Backend.baseUrl + "audio/", utils.sharedHelper.getString(app, utils.audio_bible_baseurl))
    }

    @Test
    fun stoppedBackendStillReachesOnboarding() {
        Backend.start()
        Backend.stop()
        startToOnboarding()
        Thread.sleep(500)
        compose.waitForIdle()
        assertTrue(utils.sharedHelper.getString(app, utils.PUSH_APP_ID).isNullOrEmpty())
    }
}
