/*
 * Drives MainActivity through two launches under Robolectric and writes a screenshot at each stop.
 * until pumps Compose and the main looper together, because Retrofit's replies arrive on the main
 * looper. shot draws the activity's decor view into a bitmap. The backend is started and
 * ANDROID_ID is set before the first launch. The onboarding flag is written between the launches,
 * and the second launch depends on it.
 */
package com.velrovan.thaiholybible

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): MainActivity under Robolectric with the local backend, from splash to
 * the first screen, a PNG of each screen reached in target/start/. First run: splash, then
 * onboarding; then a later run (onboarding done): splash and the screen the settings choose.
 * -Droute=ROUTE also opens that route after the first run.
 *   mvn -B -o test -Dtest=StartApp [-Droute=menu]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val out = File("target/start").apply { mkdirs() }

    @After
    fun stopBackend() = Backend.stop()

    /**
     * Reads the current route from the nav controller kept in utils. It is null until that
     * controller exists and has a destination.
     */
    private fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    // Runs the main looper (and Compose) until cond holds; Retrofit's replies come through the main looper.
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            // After 30 seconds the test fails and names the route it reached, instead of hanging.
            check(System.currentTimeMillis() < end) { "condition not met in 30 s (route ${route()})" }
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets work on other threads, such as the HTTP client delivering a
            // reply, reach the looper before the next pump.
            Thread.sleep(50)
        }
    }

    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) {
        compose.waitForIdle()
        scenario.onActivity { activity: Activity ->
            val view = activity.window.decorView
            // The bitmap is sized from the laid-out decor view; a width or height of zero would
            // make createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("start: ${File(out, "$name.png")}")
    }

    @Test
    fun start() {
        Backend.start()
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "device-1")
        val first = ActivityScenario.launch(MainActivity::class.java)
        // With the Compose clock paused, the splash stays on screen for the first shot instead of
        // moving on.
        compose.mainClock.autoAdvance = false
        shot(first, "1-splash")
        compose.mainClock.autoAdvance = true
        // route() is null before the nav graph is set, so both checks are needed to wait until the
        // app has passed the splash.
        until { route() != Screen.splash.route && route() != null }
        shot(first, "2-${route()}")
        System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { wanted ->
            first.onActivity { utils.navControllerrs!!.navigate(wanted) }
            until { route() == wanted }
            // Slashes in a route with arguments become underscores, so the shot is saved as one
            // file in target/start.
            shot(first, "3-route-${wanted.replace('/', '_')}")
        }
        first.close()

        // A later run: onboarding was finished on the first.
        utils.sharedHelper.putBoolean(ApplicationProvider.getApplicationContext(), utils.onboard, true)
        val later = ActivityScenario.launch(MainActivity::class.java)
        until { route() != Screen.splash.route && route() != null }
        // Keeps pumping for about two more seconds (40 rounds of at least 50 ms each) so the
        // chosen screen finishes loading before the shot.
        repeat(40) { compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Only the part of the route before its first '/' names the file, which drops any route
        // arguments.
        shot(later, "4-later-${route()!!.substringBefore('/')}")
        later.close()
    }
}
