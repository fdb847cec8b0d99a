package com.velrovan.thaiholybible.view

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Shared steps of the search, library and calendar tests: the app from its start, then a route. */
@RunWith(RobolectricTestRunner::class)
abstract class ReadingScreensTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        Backend.start()
        // process-wide state that an earlier test's run of the app may have left
        com.velrovan.thaiholybible.navigation.isBlockedpopup = false
        utils.navControllerrs = null
    }

    @After
    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        Backend.stop()
        // the reader loads its verses on Dispatchers.IO: let that end before the database closes
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher") && stack.any { it.className.startsWith("com.velrovan") } }) Thread.sleep(50)
        val field = bibleDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        val database = field.get(null) as bibleDatabase? ?: return
        val file = File(database.openHelper.writableDatabase.path!!)
        database.close()
        field.set(null, null)
        SQLiteDatabase.deleteDatabase(file)
    }

    protected fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    protected fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) {
                shot("failed")
                error("condition not met in 15 s (route ${route()})")
            }
            if (compose.mainClock.autoAdvance) compose.waitForIdle() else compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    // a PNG of the screen in target/reading/ (to look at)
    protected fun shot(name: String) {
        val out = File("target/reading").apply { mkdirs() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    protected fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    protected fun open(route: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() != null && route() != Screen.splash.route }
        compose.runOnIdle {
            val nav = utils.navControllerrs!!
            // the reader (area 1's home route) where the build has it not: an empty destination of the same route
            if (nav.graph.findNode(HOME) == null) {
                val navigator = nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)
                nav.graph.addDestination(ComposeNavigator.Destination(navigator) { }.apply { this.route = HOME })
            }
            nav.navigate(route)
        }
        until { route() == route }
    }

    /** The reader's arguments after a verse was opened: book, chapter, name, verse. */
    protected fun openedVerse(): List<String?> {
        until { route() == HOME }
        val args = utils.navControllerrs!!.currentBackStackEntry!!.arguments!!
        return listOf("counter", "chap", "bookname", "versecount").map { args.getString(it) }
    }

    companion object {
        const val HOME = "home/{counter} /{chap} /{bookname} /{versecount}"
    }
}

class SearchScreensTest : ReadingScreensTestBase() {
    // the screen's state as a new run of the app has it
    @org.junit.Before
    fun fresh() {
        word = TextFieldValue("")
        sea.value = false
        stateAll.value = false
        loader.value = false
        searchByTopicCategoryId.value = -1
        recendSearchview.clear()
        // the topics as the app reads them from its asset (their first load on a screen keeps Compose busy here)
        if (searchByTopicdata.isEmpty()) searchByTopicdata.addAll(
            com.google.gson.Gson().fromJson(readJsonFromAssets(app, "JSON/dailyVerse.json"), Array<searchbyTopic>::class.java)
        )
    }

    private fun searchFor(text: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    @org.junit.Test
    fun searchAWordKeepItAsRecentAndOpenAResultAtItsVerse() {
        open(Screen.search.route)
        searchFor("Jesus wept")
        until { shown("- John  11:35") }
        shot("search")
        compose.onNodeWithText("Jesus wept.", substring = true).assertExists()
        // the recent searches keep it, in the preferences too
        assertEquals("Jesus wept", recendSearchview.last())
        assertEquals(listOf("Jesus wept"), utils.sharedHelper.getList(app, utils.recentsearchListKey).takeLast(1))
        // the New Testament tab keeps John's verse; the Old Testament tab has none of its matches
        compose.onNodeWithText(app.getString(R.string.label_oldtestment)).performClick()
        until { !loader.value }
        assertEquals(0, allBooksContent.size)
        compose.onNodeWithText(app.getString(R.string.newtestament)).performClick()
        until { shown("- John  11:35") }
        val john = allBooksContent.indexOfFirst { it.book_num == 42 && it.chapter_num == 10 && it.verse_num == 34 }
        compose.onAllNodesWithContentDescription("Read")[john].performClick()
        assertEquals(listOf("42", "10", "John", "34"), openedVerse())
    }

    @org.junit.Test
    fun aRecentSearchRunsAgainAndATopicListsItsVerses() {
        recendSearchview.add("Lazarus")
        open(Screen.search.route)
        until { shown("Love") }
        shot("recent")
        compose.onNodeWithText("Lazarus").performClick()
        until { !loader.value && shown("Lazarus") && allBooksContent.isNotEmpty() }
        assertEquals(true, allBooksContent.all { it.content.contains("Lazarus") })

        // a topic: its verses, opened at the verse
        word = TextFieldValue("")
        sea.value = false
        until { shown("Peace") }
        compose.onNodeWithText("Peace").performClick()
        until { shown("- John  14:27") }
        shot("topic")
        compose.onNodeWithText("Peace I leave with you", substring = true).assertExists()
        compose.onAllNodesWithContentDescription("Read")[0].performClick()
        assertEquals(listOf("42", "13", "John", "26"), openedVerse())
    }

    @org.junit.Test
    fun aShortWordIsNotKeptAsRecent() {
        open(Screen.search.route)
        searchFor("wo")
        until { !loader.value }
        assertEquals(emptyList<String>(), recendSearchview)
    }
}
