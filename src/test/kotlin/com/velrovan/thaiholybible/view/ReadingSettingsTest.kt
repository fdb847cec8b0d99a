package com.velrovan.thaiholybible.view

import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.view.home.OpenCommentryPopupAction
import com.velrovan.thaiholybible.view.home.commentrybibleApiCall
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.view.home.listofcommentry_datas
import com.velrovan.thaiholybible.view.home.loaderforcommentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

/** The reading settings and the commentary, from the app's start. */
class ReadingSettingsTest : ReadingScreensTestBase() {
    @Before
    fun device() {
        online()
    }

    // the commentary of a chapter as the reader loads it (0-based book and chapter)
    private fun commentary(book: String, chapter: String): List<Int> {
        loaderforcommentry.value = true
        scenario.onActivity { commentrybibleApiCall(it, book, chapter) }
        until { !loaderforcommentry.value }
        return listofcommentry_datas.map { it.versenum }
    }

    // issue 26 item 4: the reader's commentary popup shows the chapter's commentary once it is loaded
    @Test
    fun theCommentaryPopupShowsTheChaptersCommentary() {
        listofcommentry_datas.clear()
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        startApp()
        until { route() == HOME && shown("In the beginning God created") }
        compose.runOnUiThread { OpenCommentryPopupAction(ViewModelProvider(utils.navControllerrs!!.currentBackStackEntry!!)[homeViewmodel::class.java])() }
        until { shown("Light comes first, made by a word alone.") }
        shot("commentary")
    }

    @Test
    fun aChapterCommentaryIsKeptAndShownAgainOffline() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // the splash stores the package config's commentary app id and switch
        until { route() != null && route() != Screen.splash.route }
        assertEquals(listOf(-1, 0, 2, 26), commentary("0", "0"))
        val kept = bibleDatabase.getInstance(app).commentrybibleDao().getAllcommentryparticularchapter(0, 0)
        assertEquals(4, kept.size)
        assertEquals("Light comes first, made by a word alone.", kept.single { it.versenum == 2 }.verse_details)

        // offline, with the server gone: the same chapter from Room; a chapter never fetched is empty
        Backend.stop()
        online(false)
        assertEquals(listOf(-1, 0, 2, 26), commentary("0", "0").sorted())
        assertEquals(emptyList<Int>(), commentary("42", "2"))
        assertFalse(loaderforcommentry.value)
    }
}
