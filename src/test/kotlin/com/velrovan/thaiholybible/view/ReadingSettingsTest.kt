/*
 * Tests the reader's settings sheet and the chapter commentary, starting the app the way a later
 * run does. Commentary is fetched from the test backend, stored in Room through bibleDatabase, and
 * read again from there once the backend is stopped and the device is offline. Settings entries
 * are found by their string resources inside the scrollable sheet, scrolled to and tapped. The
 * commentary popup is tracked by counting its close buttons, one while it is open and none once it
 * has closed.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.commentrybibleApiCall
import com.velrovan.thaiholybible.view.home.openfont
import com.velrovan.thaiholybible.view.home.listofcommentry_datas
import com.velrovan.thaiholybible.view.home.loaderforcommentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The reading settings and the commentary, from the app's start. */
class ReadingSettingsTest : ReadingScreensTestBase() {
    @Before
    fun device() {
        // Every test starts online; those that need it go offline themselves.
        online()
    }

    // the commentary of a chapter as the reader loads it (0-based book and chapter)
    private fun commentary(book: String, chapter: String): List<Int> {
        // The loader is raised before the call, so the wait below cannot pass before the call has
        // run and lowered it.
        loaderforcommentry.value = true
        scenario.onActivity { commentrybibleApiCall(it, book, chapter) }
        until { !loaderforcommentry.value }
        // Returns the verse numbers of the rows loaded, in the order the list holds them.
        return listofcommentry_datas.map { it.versenum }
    }

    @Test
    fun aChapterCommentaryIsKeptAndShownAgainOffline() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // the splash stores the package config's commentary app id and switch
        until { route() != null && route() != Screen.splash.route }
        // Genesis 1 (book 0, chapter 0) gives four rows.
        assertEquals(listOf(-1, 0, 2, 26), commentary("0", "0"))
        // The same four rows are stored in Room under book 0, chapter 0.
        val kept = bibleDatabase.getInstance(app).commentrybibleDao().getAllcommentryparticularchapter(0, 0)
        assertEquals(4, kept.size)
        assertEquals("Light comes first, made by a word alone.", kept.single { it.versenum == 2 }.verse_details)

        // offline, with the server gone: the same chapter from Room; a chapter never fetched is empty
        Backend.stop()
        online(false)
        // Sorted, since rows read back from Room may come in another order.
        assertEquals(listOf(-1, 0, 2, 26), commentary("0", "0").sorted())
        // John 3 was never fetched, so offline it is empty.
        assertEquals(emptyList<Int>(), commentary("42", "2"))
        // The loader is lowered on the empty result too.
        assertFalse(loaderforcommentry.value)
    }

    // A later run starts in the reader (Genesis 1)
    private fun startReader() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // The stored position and the live values are both set, so the reader opens at Genesis 1
        // whichever one it reads.
        utils.sharedHelper.putInt(app, utils.booknum_key, 0)
        utils.sharedHelper.putInt(app, utils.chapternum, 0)
        utils.booknum.value = 0
        chapernum.value = 0
        openfont.value = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME }
    }

    // the top bar's settings button opens the settings sheet
    private fun openReaderSettings() {
        startReader()
        compose.onNodeWithContentDescription("settings").performClick()
    }

    private fun tapSettingsEntry(entry: Int) {
        val name = app.getString(entry)
        // The sheet is the scrollable node that holds the entry's text.
        val sheet = hasScrollAction() and hasAnyDescendant(hasText(name))
        until { compose.onAllNodes(sheet).fetchSemanticsNodes().isNotEmpty() }
        // Entries may lie below the fold, so the sheet is scrolled to the entry first.
        compose.onNode(sheet).performScrollToNode(hasText(name))
        compose.onNode(hasText(name) and hasClickAction()).performClick()
    }

    @Test
    fun moreAppsOpensTheDevelopersStorePage() {
        openReaderSettings()
        tapSettingsEntry(R.string.moreapp)
        var opened: Intent? = null
        // The started intent is polled, and the first one found is kept so a later empty read
        // cannot clear it.
        until { scenario.onActivity { opened = shadowOf(it).nextStartedActivity ?: opened }; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The page opened is the store's developer page.
        assertTrue(opened!!.dataString!!, opened!!.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))
    }

    @Test
    fun faqsOpenTheSupportPageTitledFaqs() {
        openReaderSettings()
        tapSettingsEntry(R.string.label_faqs)
        // The support route opens with FAQs as its title.
        until { route() == Screen.talktosupport.route && shown(app.getString(R.string.label_faqs)) }
        shot("faqs")
    }

    // offline, the page is not opened: a toast says why
    @Test
    fun faqsOfflineStayInTheReader() {
        openReaderSettings()
        // Offline is set after the reader has loaded, so only the tap sees it.
        online(false)
        tapSettingsEntry(R.string.label_faqs)
        compose.waitForIdle()
        assertEquals(app.getString(R.string.Please_check_your_internet_Connection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The reader stays the current route.
        assertEquals(HOME, route())
    }

    @Test
    fun theBibleListOpensFromTheReadersSettings() {
        openReaderSettings()
        tapSettingsEntry(R.string.bible)
        until { route() == Screen.bibleListScreen.route }
        shot("biblelist")
    }

    // the reader's commentary tab opens the popup over the reader, with the chapter's commentary
    private fun openCommentary(row: String) {
        val tab = app.getString(R.string.commentary)
        until { shown(tab) }
        compose.onNode(hasText(tab) and hasClickAction()).performClick()
        // One close button means the popup is open, and the loader has to be down with the
        // expected row shown.
        until { closeButtons() == 1 && !loaderforcommentry.value && shown(row) }
    }

    private fun closeButtons() = compose.onAllNodesWithContentDescription("close").fetchSemanticsNodes().size

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    // back closes the commentary popup and stays in the reader
    @Test
    fun backClosesTheCommentary() {
        startReader()
        openCommentary("Light comes first, made by a word alone.")
        // The reader's back stack entry before back is pressed.
        val reader = utils.navControllerrs!!.currentBackStackEntry
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { closeButtons() == 0 }
        // The same entry is still current, so back closed the popup and popped no screen.
        assertSame(reader, utils.navControllerrs!!.currentBackStackEntry)
    }

    // Each chapter's rows once; the popup closes, and another chapter's commentary opens
    @Test
    fun theReadersCommentaryTabOpensTheChaptersCommentary() {
        startReader()
        openCommentary("Light comes first, made by a word alone.")
        shot("commentary")
        // Each row is shown once, with no duplicates.
        assertEquals(1, count("Light comes first, made by a word alone."))
        assertEquals(1, count("Everything that is begins with God: the heaven and the earth are his work."))
        // the rows the popup lists (the last ones below its fold)
        assertEquals(listOf(-1, 0, 2, 26), listofcommentry_datas.map { it.versenum })
        compose.onNodeWithContentDescription("close").performClick()
        until { closeButtons() == 0 }
        // John 3 from the top bar's book list
        compose.onNodeWithTag("book").performClick()
        until { shown("New Testament") }
        compose.onNodeWithText("New Testament").performClick()
        // Matched as a whole text, so no other book whose name holds it is taken.
        until { shown("John", false) }
        compose.onNodeWithText("John").performClick()
        // The "3" inside the dialog, the chapter picker, and no other "3" on screen.
        val three = hasText("3") and hasAnyAncestor(isDialog())
        until { compose.onAllNodes(three).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(three).performClick()
        // Book 42 and chapter 2 are John 3 in 0-based numbering.
        until { utils.booknum.value == 42 && chapernum.value == 2 && shown("There was a man of the Pharisees") }
        openCommentary("The gift of the Son is the measure of God's love for the world.")
        shot("commentary-john")
        assertEquals(1, count("The gift of the Son is the measure of God's love for the world."))
        assertEquals(1, count("Nicodemus comes to Jesus by night and hears of a new birth."))
        // None of Genesis 1's rows remain in the new popup.
        assertEquals(0, count("Light comes first, made by a word alone."))
    }
}
