/*
 * Tests the theme-six home and the menu list builder. Each test begins as a later run with theme
 * 6. A verse of the day is written into the Room database before launch, and the home is awaited
 * by its navigation route. Shown text is compared with verse_viewModel's own lookup, which takes
 * each index one lower than stored. The last test calls menulistArrangement directly inside the
 * activity after resetting the shared listofmenus and onetimelistinsert.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.Entity.roomEntity.VerseDisplay
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The theme-six home (themesixhomeScreen), where the splash goes when the app's theme is 6. */
class ThemedHomeTest : ScreenTestBase("themes") {
    @Before
    fun laterRun() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        utils.APPTHEME = 6
    }

    /**
     * Clicks the first node with this text when several match.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    // the verse of the day stored for today (book and chapter 1-based, as the loader keeps them)
    private fun verseOfTheDay(book: Int, chapter: Int, verse: String) =
        bibleDatabase.getInstance(app).verseofthedaydao().insertData(VerseDisplay(book_Id = book, chapter = chapter, verse = verse, timestamp = System.currentTimeMillis()))

    private fun openHome() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == Screen.themesixhomeScreen.route }
    }

    @Test
    fun themeSixHomeShowsTheVerseOfTheDayAndOpensTheBooksAndTheMenus() {
        verseOfTheDay(43, 3, "16")
        openHome()
        // Stored 43, 3, "16" is read as getverse(42, 2, 15): each index one lower. Only the first
        // 30 characters are matched, and the label reads John 3:16.
        val text = verse_viewModel(app).getverse(42, 2, 15)!!
        until { shown(text.take(30)) }
        assertTrue(shown("John 3:16"))
        shot("themesix-home")
        // the New Testament card opens the books; a book its chapters
        click(app.getString(R.string.tabrow_newtestament))
        until { shown("Genesis") }
        click("Genesis")
        // Genesis has 50 chapters, so "50" appearing with counter set means the chapter grid is
        // filled.
        until { com.velrovan.thaiholybible.view.home.counter.value && shown("50") }
        shot("themesix-chapters")
        // counter and bookshowingSheet are top-level states; clearing them on the UI thread closes
        // the chapter sheet before the menu is scrolled.
        compose.runOnIdle { com.velrovan.thaiholybible.view.home.counter.value = false; bookshowingSheet.value = false }
        // a menu card opens its area
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Daily verse"))
        click("Daily verse")
        until { route() == Screen.daily_verse.route }
    }

    @Test
    fun aVerseOfTheDayWithoutVerseNumberShowsItsChaptersFirstVerse() {
        verseOfTheDay(43, 3, "")
        openHome()
        // An empty verse string falls back to verse index 0, the chapter's first verse, shown as
        // John 3:1.
        until { shown(verse_viewModel(app).getverse(42, 2, 0)!!.take(30)) }
        assertTrue(shown("John 3:1"))
    }

    @Test
    fun theMenuHoldsTheAreasTheSettingsEnableEachOnce() {
        utils.APPTHEME = 8
        ActivityScenario.launch(MainActivity::class.java).use { launched ->
            launched.onActivity { activity ->
                listofmenus.clear()
                // Both are shared globals; clearing them lets the first call build the list from
                // nothing.
                onetimelistinsert = 0
                utils.sharedHelper.putString(activity, "videocatid", "5")
                utils.sharedHelper.putInt(activity, "readingplanisenable", 0)
                menulistArrangement(activity)
                assertEquals(listOf(1, 4, 5), listofmenus.map { it.id })
                // quotes need the image or the text category, plans the setting 1
                utils.sharedHelper.putString(activity, "textcatid", "12")
                utils.sharedHelper.putInt(activity, "readingplanisenable", 1)
                menulistArrangement(activity)
                // The second call appends 3 and 6 after the kept 1, 4 and 5 instead of rebuilding,
                // and onetimelistinsert stays 1, so each area is added once.
                assertEquals(listOf(1, 4, 5, 3, 6), listofmenus.map { it.id })
                assertEquals(1, onetimelistinsert)
            }
        }
    }
}
