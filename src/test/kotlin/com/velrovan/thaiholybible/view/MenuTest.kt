/*
 * Tests of the theme-two menu, run through the real MainActivity. Before each test, the theme and
 * the onboarding flag are written to shared preferences, and the activity is launched only after
 * that. Each test then waits for the menu route with its Old Testament tile shown. The tests click
 * Compose nodes and poll with until, shown and route from ScreenTestBase. They check the result
 * through the navigation route, the values saved in preferences and the global commonpopupvariable
 * that names the open popup.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

/** The theme-two menu (utils.APPTHEME 2), where a later run of the app starts. */
class MenuTest : ScreenTestBase(substring = false) {
    @Before
    fun openMenu() {
        // The theme and the onboarding flag are set before launch, so the new activity starts with
        // them already in place.
        utils.APPTHEME = 2
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // its tiles shown: the screen's back handler is in place
        until { route() == Screen.menu.route && shown(app.getString(R.string.oldtestament)) }
    }

    @Test
    fun aTileOfTheMenuOpensItsScreen() {
        val search = app.getString(R.string.label_search)
        // The tile can lie outside the scrolling container's viewport, so the container is
        // scrolled until a node with the search label is in the tree.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(search))
        // The label can match more than one node, so the first match is clicked.
        compose.onAllNodesWithText(search).onFirst().performClick()
        until { route() == Screen.search.route }
    }

    @Test
    fun aBookOfTheOldTestamentTileOpensItsChaptersAndAChapterIsKept() {
        compose.onAllNodesWithText(app.getString(R.string.oldtestament)).onFirst().performClick()
        until { shown("Genesis") }
        compose.onAllNodesWithText("Genesis").onFirst().performClick()
        // Choosing Genesis opens the chapter-count popup, which sets commonpopupvariable to this
        // value. The test also waits until chapter 12 is on screen.
        until { commonpopupvariable.value == utils.theme_two_numberofchapterCount_popup && shown("12") }
        // Other nodes can show "12" too, so the match is narrowed to clickable ones and the last
        // of them is taken.
        compose.onAllNodes(hasText("12") and hasClickAction()).onLast().performClick()
        // Chapters are stored from zero, so tapping chapter 12 saves 11.
        until { utils.sharedHelper.getInt(app, utils.chapternum) == 11 }
        // Genesis, the first book, is stored as 0.
        assertEquals(0, utils.sharedHelper.getInt(app, utils.booknum_key))
        // Picking a chapter closes the popup, which clears the shared popup name to an empty
        // string.
        assertEquals("", commonpopupvariable.value)
    }

    // Back on the menu does not leave the app: it asks first, and Cancel keeps the menu.
    @Test
    fun backAsksBeforeClosingAndCancelKeepsTheMenu() {
        // Back goes through the activity's dispatcher, which reaches the menu's own back handler.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { shown(app.getString(R.string.cancel)) }
        compose.onAllNodesWithText(app.getString(R.string.cancel)).onFirst().performClick()
        until { !shown(app.getString(R.string.cancel)) }
        assertEquals(Screen.menu.route, route())
        // Closing with Cancel must leave the close-app popup unset.
        assertFalse(commonpopupvariable.value == utils.closeAppPopup)
    }
}
