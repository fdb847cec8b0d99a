package com.velrovan.thaiholybible.view.versecomment

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Area 8 from the app's start: verse comments and miracle prayers. */
@RunWith(RobolectricTestRunner::class)
class PrayerAreaTest {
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
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    // the app started, then the route opened as the screens open it
    private fun open(path: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() != null && route() != Screen.splash.route }
        compose.runOnIdle { utils.navControllerrs!!.navigate(path) }
        until { route()?.startsWith(path.substringBefore("/")) == true }
    }

    // the send icon at the end of the comment bar (the last unlabelled icon)
    private fun send() = compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()

    @Test
    fun aSignedOutUserIsSentToSignInBeforeCommenting() {
        open(Screen.commentview.route + "/0/0/0")
        until { shown("The first words of the Bible.") }
        compose.onNode(hasSetTextAction()).performTextInput("Hello")
        send()
        until { shown("Sign in") || shown("Login") }
        assertEquals(1, Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").size())
    }

    @Test
    fun miraclePrayersListOpensAPrayersPage() {
        open(Screen.miracelHome.route)
        until { shown("Prayer for Protection") }
        compose.onNodeWithText("Prayer for Provision").performClick()
        until { route() == Screen.description.route + "/{index}" }
        until { shown("Father, you feed the birds") }
    }
}
