/*
 * Base classes and helpers for the Robolectric screen tests. start() runs the local Backend before
 * each test, a launched MainActivity is held in scenario, and stop() closes the activity, stops
 * the backend, waits for the app's IO work to end and drops the database. Tests move the app on
 * with until, which pumps Compose and the main looper until a condition holds or 30 seconds pass.
 * They check screens with shown and with route, which reads the global nav controller.
 * ReadingScreensTestBase adds the reader's route pattern and a reader of its arguments.
 */
package com.velrovan.thaiholybible.view

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared steps of the screen tests: the app from its start with the local backend, then a route; the
 * database goes after each test. shots: the folder under target/ of the screenshots; substring: whether
 * shown(text) matches a part of a text; looperMoves: whether each step of until moves the main looper's
 * clock on too, so that delayed posts (a coroutine's delay) run; effects: the context of the screens' effects (the
 * rule's default dispatcher is unconfined: a coroutine resumed after withContext(Dispatchers.IO) stays on that thread).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTestBase(
    private val shots: String = "screens",
    private val substring: Boolean = true,
    private val looperMoves: Boolean = false,
    effects: CoroutineContext = EmptyCoroutineContext,
) {
    /**
     * Created empty because each test launches MainActivity itself through ActivityScenario;
     * effects becomes the context of the screens' effects.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effects)

    protected val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by a launch; stop() and until check isInitialized, so a test that never launches
     * skips the closing and the failure screenshot.
     */
    protected lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        Backend.start()
        // a device has an ANDROID_ID (utils.GetDevice_UDID); Robolectric leaves it null
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        // process-wide state that an earlier test's run of the app may have left
        com.velrovan.thaiholybible.navigation.isBlockedpopup = false
        // Cleared so that route() does not read an earlier test's nav controller before the new
        // activity sets its own.
        utils.navControllerrs = null
    }

    @After
    fun stop() {
        // The activity is closed before the backend stops.
        if (::scenario.isInitialized) scenario.close()
        Backend.stop()
        // the reader loads its verses on Dispatchers.IO: let that end before the database closes
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s while any DefaultDispatcher thread has app frames on its stack;
        // after that it stops waiting, and the database is dropped anyway.
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher") && stack.any { it.className.startsWith("com.velrovan") } }) Thread.sleep(50)
        // a state that work wrote has Compose's applier (GlobalSnapshotManager) post its apply step to the main looper;
        // Robolectric clears that queue between tests, and a lost post leaves the applier waiting for the rest of the JVM
        shadowOf(Looper.getMainLooper()).idle()
        dropBibleDatabase()
    }

    // the device on Wi-Fi; wifi false: on a network of no transport
    protected fun online(wifi: Boolean = true) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Only the active network's capabilities are replaced; with wifi false the new
        // capabilities have no transport at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Null until the app sets navControllerrs and its graph has a current entry.
     */
    protected fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    // Runs the main looper and Compose until cond holds (Retrofit's replies come through the main looper). With the
    // clock moved by hand (autoAdvance off: a spinner's endless animation would keep Compose from idling) each
    // step moves it on by 50 ms, after applying the state written outside a frame (a coroutine on the main
    // dispatcher), as a device's UI dispatcher does.
    protected fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // cond is checked before any step, so a condition that already holds returns at once
        // without pumping anything.
        while (!cond()) {
            if (System.currentTimeMillis() > end) {
                // On timeout, a failed screenshot is saved if an activity exists, and the error
                // carries the route and the semantics tree's text; runCatching keeps a missing
                // root from hiding the timeout.
                if (::scenario.isInitialized) shot("failed")
                error("condition not met in 30 s (route ${route()})\n" +
                    runCatching { compose.onAllNodes(isRoot()).onFirst().printToString() }.getOrDefault(""))
            }
            if (compose.mainClock.autoAdvance) compose.waitForIdle() else {
                Snapshot.sendApplyNotifications()
                compose.mainClock.advanceTimeBy(50)
            }
            // idle runs only the posts that are due now; idleFor also moves the looper's clock 50
            // ms, so posted delays elapse.
            if (looperMoves) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) else shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives work on other threads, such as Dispatchers.IO, time to
            // progress between polls.
            Thread.sleep(20)
        }
    }

    // a PNG of the screen in target/<shots>/ (to look at)
    protected open fun shot(name: String) {
        // The shot waits for idle only while the clock advances by itself, since with the clock
        // moved by hand waitForIdle could hang.
        if (compose.mainClock.autoAdvance) compose.waitForIdle()
        saveShot(scenario, shots, name)
    }

    protected fun shown(text: String, part: Boolean = substring) =
        compose.onAllNodesWithText(text, substring = part).fetchSemanticsNodes().isNotEmpty()

    /** The app launched from its start and past the splash. */
    protected open fun startApp() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Null means the nav graph is not set yet, so both checks are needed to get past the
        // splash.
        until { route() != null && route() != Screen.splash.route }
    }

    /** A later run on the reader, once the splash has stored the package config (the modules sheet's tiles follow
     *  it), then the modules sheet's tile named label (scrolled to). */
    protected fun tileFromTheReader(label: String) {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // A non-empty BibleStoryAppId preference is taken as the sign that the splash has stored
        // the package config.
        until { route() == ReadingScreensTestBase.HOME && !utils.sharedHelper.getString(app, "BibleStoryAppId").isNullOrEmpty() }
        compose.onAllNodesWithContentDescription("modules").onFirst().performClick()
        until { shown(app.getString(R.string.label_oldtestment), false) }
        // The last scrollable node is taken to be the sheet's list.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(label))
        compose.onAllNodesWithText(label).onLast().performClick()
    }

    /** The app from its start, then path opened as the screens open it. */
    protected fun open(path: String) {
        startApp()
        // runOnIdle navigates on the UI thread once Compose has settled; path must be a concrete
        // route, with its arguments filled in.
        compose.runOnIdle { utils.navControllerrs!!.navigate(path) }
    }
}

/** A PNG of the activity's window in target/<folder>/<name>.png. */
fun saveShot(scenario: ActivityScenario<MainActivity>, folder: String, name: String) {
    val out = File("target/$folder").apply { mkdirs() }
    scenario.onActivity { activity ->
        val view = activity.window.decorView
        // Needs a laid-out window: createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Closes and deletes the app's database (getInstance keeps one a process): the next test starts from the asset again. */
fun dropBibleDatabase() {
    // Reads the private INSTANCE singleton by reflection; when no database was ever opened, the
    // function returns without doing anything.
    val field = bibleDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    val database = field.get(null) as bibleDatabase? ?: return
    // The path is read through the open helper before close(); writableDatabase opens the database
    // if needed.
    val file = File(database.openHelper.writableDatabase.path!!)
    database.close()
    // Clearing INSTANCE makes the next getInstance build a new database.
    field.set(null, null)
    // deleteDatabase also removes the database's journal and other side files.
    SQLiteDatabase.deleteDatabase(file)
}

/** The search, library, calendar and reader tests: their screenshots in target/reading/. */
abstract class ReadingScreensTestBase : ScreenTestBase("reading") {
    /** The reader's arguments after a verse was opened: book, chapter, name, verse. */
    protected fun openedVerse(): List<String?> {
        until { route() == HOME }
        val args = utils.navControllerrs!!.currentBackStackEntry!!.arguments!!
        // The keys match the placeholders in HOME; every value is read as a string, so the numbers
        // come back as text such as 42.
        return listOf("counter", "chap", "bookname", "versecount").map { args.getString(it) }
    }

    companion object {
        /**
         * The route pattern keeps its spaces before each slash; route() returns this pattern, not
         * the filled-in path, so comparisons use it exactly as written.
         */
        const val HOME = "home/{counter} /{chap} /{bookname} /{versecount}"
    }
}
