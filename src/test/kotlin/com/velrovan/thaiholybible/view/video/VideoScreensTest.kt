/*
 * Drives the video screens from a real app start: the category list reached the way the menu
 * reaches it, a category's grid, the paged player and its favourite heart, the favourites tab with
 * its own player, and the reader's chapter-video card. fresh() stops the main clock from advancing
 * on its own, so time moves only where a navigation fade has to finish. It also clears the shared
 * category response and view model, so each start loads them again. Most tests go through
 * openCategory and openPlayer, whose until conditions wait for the transitions to settle before
 * anything is tapped.
 */
package com.velrovan.thaiholybible.view.video

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.chapterWiseApiVideoLoader
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.playChapterWiseVideo
import com.velrovan.thaiholybible.view.chapterwiseVidoecontent
import com.velrovan.thaiholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The video screens from the app's start: categories, a category's videos, the player, favourites, a chapter's video. */
class VideoScreensTest : ScreenTestBase("videos", substring = false, looperMoves = true) {
    @Before
    fun fresh() {
        // With autoAdvance off, animations and fades move only when a test advances the clock, as
        // openCategory does; the chapter-video test turns it back on.
        compose.mainClock.autoAdvance = false
        // Both are shared fields that would otherwise carry an earlier test's loaded data;
        // favourites() needs videoViewModule set again by a screen.
        videocategoryresponse = null
        videoViewModule = null
    }

    // the video categories, opened as the menu opens them, then one category (beforeTap: what happens before its tap)
    private fun openCategory(name: String, beforeTap: () -> Unit = {}) {
        startApp()
        // the menu offers the videos once the start's call has kept the app's video id
        until { !utils.sharedHelper.getString(app, "videocatid").isNullOrEmpty() }
        // Navigates through the shared nav controller on the idle main thread, which is what the
        // menu would do, rather than tapping the menu.
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.videocategory.route) }
        until { shown(name) }
        // the screen it came from fades out first (a tap during the fade may hit that one)
        compose.mainClock.advanceTimeBy(1000)
        // Idling the main looper runs the work posted during that second of clock time before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle()
        // beforeTap runs once the screen has settled but before the category's own call, which
        // lets the offline test make only that call fail.
        beforeTap()
        compose.onNodeWithText(name).performClick()
        // The category screen's route begins with videoshow's route and carries more after it.
        until { route()!!.startsWith(Screen.videoshow.route) }
    }

    /**
     * Reads the favourite video ids in the order the view model returns them; it throws if no
     * screen has set videoViewModule yet.
     */
    private fun favourites() = videoViewModule!!.AllvideoAfterDelete().map { it.video_id }

    @Test
    fun categoriesAndTheVideosOfOne() {
        openCategory("Gospel stories")
        until { shown("The birth of Jesus") }
        shot("videos")
        assertTrue(shown("The good Samaritan") && shown("The prodigal son"))
        // Morning praise belongs to another category, so its absence shows the grid holds only
        // this category's videos.
        assertFalse(shown("Morning praise"))
    }

    // The player opens over the list with the navigation's transition: it is there once the list
    // (whose grid scrolls too) has gone and the pager and its heart are left.
    private fun openPlayer(name: String) {
        compose.onNodeWithText(name).performClick()
        until {
            route()!!.startsWith(Screen.videoplay.route) &&
                compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().size == 1 &&
                compose.onAllNodesWithContentDescription(app.getString(R.string.label_Added_To_Favourites)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun playAVideoThenTheNextAndThePrevious() {
        openCategory("Gospel stories")
        until { shown("The good Samaritan") }
        openPlayer("The good Samaritan")
        // Only the first match is checked, since the title and category names may appear more than
        // once on the player.
        compose.onAllNodesWithText("The good Samaritan").onFirst().assertExists()
        compose.onAllNodesWithText("Gospel stories").onFirst().assertExists()
        shot("player")
        // the pager's next page, then the previous one
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        // In this pager, page 2 is The prodigal son and page 1 is The good Samaritan; each wait
        // also requires the other title to be gone, so only one page is on screen.
        until { shown("The prodigal son") && !shown("The good Samaritan") }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        until { shown("The good Samaritan") && !shown("The prodigal son") }
    }

    @Test
    fun favouriteAVideoAndPlayItFromTheFavourites() {
        // a favourite of an earlier visit
        com.velrovan.thaiholybible.databases.bibleDatabase.getInstance(app).videoDao().Insertvideo(
            com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity(video_id = "2001", video_thumb_img_url = "", video_title = "Morning praise",
                video_url = "", video_copyright = "", video_duration = ""))
        openCategory("Gospel stories")
        until { shown("The prodigal son") }
        openPlayer("The prodigal son")
        // The heart is found by its description string; once tapped, it shows the remove
        // description instead.
        compose.onNodeWithContentDescription(app.getString(R.string.label_Added_To_Favourites)).performClick()
        until {
            // The new favourite, 1003 for The prodigal son, comes after the 2001 inserted before
            // the app started.
            favourites() == listOf("2001", "1003") &&
                compose.onAllNodesWithContentDescription(app.getString(R.string.label_remove_from_favourites)).fetchSemanticsNodes().isNotEmpty()
        }

        // the favourites' Videos tab: a favourite's row opens the favourites player at that favourite
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.fav.route + " /3") }
        until { route()!!.startsWith(Screen.fav.route) && shown(app.getString(R.string.videos)) }
        compose.onNodeWithText(app.getString(R.string.videos)).performClick()
        // the player under it is gone once the navigation's transition ends
        until { shown("Morning praise") && compose.onAllNodesWithText("The prodigal son").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("The prodigal son").performClick()
        // The favourites player has its own route, videofav, and a single pager left on screen
        // means the tab's list has gone.
        until { route()!!.startsWith(Screen.videofav.route) && compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("The prodigal son").assertExists()
        // Morning praise is the first favourite yet is not shown, so the player opened at the
        // tapped favourite rather than at the first one.
        assertFalse(shown("Morning praise"))
        shot("favourite")
        // its heart (the second control after the back arrow) takes it off the favourites
        compose.onAllNodes(hasClickAction())[1].performClick()
        // Only the earlier favourite remains, so the removal reached the database.
        until { favourites() == listOf("2001") }
    }

    @Test
    fun theVideoOfAChapterOpenedFromTheReaderAndAChapterWithout() {
        // a later run opens the reader at the chapter last read: John 3 (0-based 42, 2), which has a video
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // Both the kept preferences and the live shared values are set, so the reader opens at
        // John 3 whichever of them it reads.
        utils.sharedHelper.putInt(app, utils.booknum_key, 42)
        utils.sharedHelper.putInt(app, utils.chapternum, 2)
        utils.booknum.value = 42
        chapernum.value = 2
        // the reader's list lays out the items it scrolls to only on frames the clock gives
        compose.mainClock.autoAdvance = true
        // The activity is launched here rather than through startApp, after the preferences are
        // already in place.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The reader is ready once its route starts with home/, the chapter's video content is
        // kept, and the loader flag is off.
        until { route()?.startsWith("home/") == true && chapterwiseVidoecontent != null && !chapterWiseApiVideoLoader.value }
        // its card under the last verse opens the player's dialog; Cancel closes it
        val verses = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        compose.onNode(verses).performScrollToNode(hasText("John 3: born again"))
        compose.onNodeWithText("John 3: born again").performClick()
        // The dialog is up when the shared flag is set and its Cancel label shows.
        until { playChapterWiseVideo.value && shown(app.getString(R.string.label_cancel)) }
        shot("chapter-video")
        compose.onNodeWithText(app.getString(R.string.label_cancel)).performClick()
        until { !playChapterWiseVideo.value }
        // the next chapter has none: no card
        compose.onNode(verses).performScrollToNode(hasText(app.getString(R.string.next_chapter)))
        compose.onNodeWithText(app.getString(R.string.next_chapter)).performClick()
        // chapernum 3 is John 4, and the loader flag turning off means that chapter's fetch has
        // ended.
        until { chapernum.value == 3 && !chapterWiseApiVideoLoader.value }
        // Scrolls to the end again so that a card, if there were one, would be composed before the
        // checks.
        compose.onNode(verses).performScrollToNode(hasText(app.getString(R.string.next_chapter)))
        // No video content is kept for this chapter, and John 3's card title is gone with it.
        assertNull(chapterwiseVidoecontent)
        assertFalse(shown("John 3: born again"))
    }

    @Test
    fun aCategoryOpenedOfflineShowsItsVideosOnRetryOnceOnline() {
        // The backend stops and the device goes offline only after the categories have loaded, so
        // just the category's video call fails.
        openCategory("Gospel stories") { Backend.stop(); online(false) }
        // its call has failed
        until { videoListAlert.value && shown(app.getString(R.string.no_internet_desc)) }
        Backend.start()
        online()
        // Back online, Retry repeats the call and the videos appear.
        compose.onNodeWithText(app.getString(R.string.feedbace_Retry)).performClick()
        until { shown("The birth of Jesus") }
    }

    @Test
    fun aCategoryWithoutVideosSaysSo() {
        openCategory("Sermons")
        // Sermons has no videos, so the screen shows the no-data text instead of an empty grid.
        until { shown(app.getString(R.string.label_No_data_found)) }
    }

    @Test
    fun noCategoriesWhileTheBackendIsDown() {
        // With the backend down from the start, the categories call fails, the screen shows
        // no-data, and no response is kept.
        Backend.stop()
        open(Screen.videocategory.route)
        until { shown(app.getString(R.string.label_No_data_found)) }
        assertNull(videocategoryresponse)
    }
}
