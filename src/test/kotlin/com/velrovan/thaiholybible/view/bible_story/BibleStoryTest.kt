/*
 * Tests the Bible story screens against the test backend, mostly by opening their route directly
 * once the app has stored BibleStoryAppId. fresh clears categoryId and the share sheet, top-level
 * state kept between tests, and startApp is overridden to wait for that id. Answers are shown in a
 * WebView loaded with a data URL, so page() decodes the text after its first comma. The detail
 * buttons are found by test tag, and favourite and read flags are checked through
 * dbviewmodel_question_page.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Bible stories from the app's start: categories and their questions. */
class BibleStoryTest : ScreenTestBase(substring = false, looperMoves = true) {
    @Before
    fun fresh() {
        compose.mainClock.autoAdvance = false
        categoryId = ""
        customShare.targetState = false
    }

    private fun openStories() = open(Screen.bibleStoryHomeScreen.route)

    // the splash leaves before the app's settings (its stories' app id) are stored: a user opens the
    // stories later than a test does
    override fun startApp() {
        super.startApp()
        until { !utils.sharedHelper.getString(app, "BibleStoryAppId").isNullOrEmpty() }
    }

    // The menu (utils.APPTHEME 2) opens the stories, and its Nearby Church tile the church home
    // (description_page, area 10's page: no story screen goes there).
    @Test
    fun theMenuOpensTheStoriesAndTheDescriptionPage() {
        // The earlier theme is restored in finally, so later tests don't start from the menu.
        val theme = utils.APPTHEME
        utils.APPTHEME = 2
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        try {
            scenario = ActivityScenario.launch(MainActivity::class.java)
            until { route() == Screen.menu.route }
            // Each pair is a tile's string resource and the route it must reach, e.g. bible_storys
            // to bibleStoryHomeScreen.
            for ((tile, to) in listOf(R.string.bible_storys to Screen.bibleStoryHomeScreen.route, R.string.module_title to Screen.description_page.route)) {
                // Checked on every pass, because the menu was left and is shown again.
                until { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
                // the grid's scroll waits for frames: the clock runs by itself until the tap
                compose.mainClock.autoAdvance = true
                compose.onNode(hasScrollAction()).performScrollToNode(hasText(app.getString(tile)))
                compose.onAllNodesWithText(app.getString(tile)).onFirst().performClick()
                // Stopped again right after the tap, so until keeps control of the clock.
                compose.mainClock.autoAdvance = false
                until { route() == to }
                compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
                until { route() == Screen.menu.route }
            }
        } finally {
            utils.APPTHEME = theme
        }
    }

    @Test
    fun categoriesAndTheirQuestions() {
        openStories()
        until { shown("Who made the world?") }
        // Creation's questions show without a tap, so it is the category listed first.
        assertTrue(shown("Creation") && shown("Prophets") && shown("When did God rest?"))
        compose.onNodeWithText("Prophets").performClick()
        until { shown("Who was swallowed by a great fish?") }
        assertFalse(shown("Who made the world?"))
        // the questions are kept on the device, unread and not favourites
        val kept = dbviewmodel_question_page(app).displayquestionbyid("1")
        // Category "1" holds questions 101, 102 and 103, all stored with both flags off.
        assertEquals(listOf("101", "102", "103"), kept.map { it.questionId })
        assertTrue(kept.none { it.favorite || it.markasread })
    }

    // the library's row shows its question, and a tap opens it in the favourites' list screen
    @Test
    fun aFavouriteIsInTheLibraryAndOpensFromIt() {
        openStories()
        until { shown("Who made the world?") }
        // Set straight in the database before the library opens, so the row comes from stored
        // state.
        dbviewmodel_question_page(app).get_favorite_update(true, "101")
        compose.onNodeWithContentDescription("library").performClick()
        until { route() == Screen.biblestory_mylibrary.route }
        // the row, once the stories' home (its card has the question's short text) has left
        until { !shown("In the beginning", part = true) && shown("Who made the world?") }
        compose.onNodeWithText("Who made the world?").performClick()
        until { route() == Screen.markasListscreen.route + "/{index}" && page().contains("Who made the world?") }
        // After the tap utils.favmark reads "1".
        assertEquals("1", utils.favmark)
    }

    @Test
    fun offlineTheQuestionsKeptAreListed() {
        openStories()
        until { shown("Who made the world?") }
        // Closing, stopping the backend and reopening leaves only the database, so the list must
        // come from kept questions.
        scenario.close()
        Backend.stop()
        openStories()
        until { shown("Who made the world?") }
    }

    // a later run of the app offline: no category chosen yet, the first one kept is listed
    @Test
    fun offlineAfterARestartTheFirstCategorysQuestionsAreListed() {
        openStories()
        until { shown("Who made the world?") }
        scenario.close()
        Backend.stop()
        // Cleared as in a new process; the screen then falls back to the first kept category.
        categoryId = ""
        openStories()
        until { shown("Who made the world?") }
    }

    // the page that the screen's WebView shows, as text
    private fun page(): String {
        var url: String? = null
        fun find(v: View) {
            if (v is WebView) url = shadowOf(v).lastLoadedUrl
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        scenario.onActivity { find(it.window.decorView) }
        // Empty when no WebView has loaded a URL.
        return Uri.decode(url.orEmpty().substringAfter(","))
    }

    private fun tap(tag: String) = compose.onNodeWithTag(tag).performClick()

    @Test
    fun anAnswerThenNextMarkReadFavouriteAndShare() {
        openStories()
        until { shown("Who made the world?") }
        compose.onNodeWithText("Who made the world?").performClick()
        until { page().contains("God created the heaven") }
        assertEquals("detailScreen/{qid}/{index}/{is_sub_category_avalilable}/{subcatindex}/{question_version}", route())
        tap("next")
        until { page().contains("Let there be light") }
        // Mark as read and favourite apply to the question now shown, 102, not to 101, which was
        // opened first.
        tap("mark as read")
        tap("favourite")
        until { dbviewmodel_question_page(app).getFavoriteStatus("102") }
        assertTrue(dbviewmodel_question_page(app).getMarkasReadStatus("102"))
        assertFalse(dbviewmodel_question_page(app).getMarkasReadStatus("101"))
        // Reset before sharing, so the wait below sees the sheet newly opened.
        customShare.targetState = false
        tap("share")
        until { customShare.targetState }
        // contenttest holds the text the share sheet was given.
        assertTrue(contenttest.contains("God said, Let there be light"))
    }

    @Test
    fun nextStopsAtTheLastQuestionAndPreviousAtTheFirst() {
        openStories()
        until { shown("When did God rest?") }
        compose.onNodeWithText("When did God rest?").performClick()
        until { page().contains("seventh day") }
        tap("next")
        // 1.5 s after next on the last question, the page still shows the seventh day, so next did
        // not move.
        compose.mainClock.advanceTimeBy(1500)
        until { page().contains("seventh day") }
        // previous from the last question goes back to the one before it.
        tap("previous")
        until { page().contains("Let there be light") }
    }

    @Test
    fun searchFindsAQuestionAndItsPageMarksItRead() {
        openStories()
        until { shown("Who made the world?") }
        compose.onNodeWithContentDescription("search").performClick()
        until { route() == Screen.bibleStorySearchScreen.route && shown("Trending Words") }
        until { shown("Jonah") }
        compose.onNodeWithText("Jonah").performClick()
        until { shown("Who was swallowed by a great fish?") }
        compose.onNodeWithText("Who was swallowed by a great fish?").performClick()
        until { page().contains("swallow up Jonah") }
        // one result: next says so and turns off
        tap("next")
        // Waits for a node tagged "next" that is disabled.
        until { compose.onAllNodes(hasTestTag("next") and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        tap("mark as read")
        // 201 is the question reached through the search.
        until { dbviewmodel_question_page(app).getMarkasReadStatus("201") }
    }

    @Test
    fun aSearchWithoutResultsSaysSo() {
        openStories()
        until { shown("Who made the world?") }
        // the field starts from the last query kept
        utils.sharedHelper.putString(app, "search", "unicorn")
        compose.onNodeWithContentDescription("search").performClick()
        until { shown("Trending Words") }
        compose.onNodeWithContentDescription("Search icon").performClick()
        until { shown("No Data Found") }
    }
}
