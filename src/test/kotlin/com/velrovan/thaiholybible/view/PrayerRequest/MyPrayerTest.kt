/*
 * Tests of My Prayer, run through the real app. Before each test, a signed-in account is written
 * to shared preferences and a recent, still-editable post is added to the Backend's prayer data.
 * The helpers open My Prayer directly, or open the prayer wall through the reader's modules sheet.
 * Posts are picked out by their text, and unlabelled icons by their position. Each test checks the
 * screen and the server's posts array, which the app's requests read and change.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreensTestBase.Companion.HOME
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Area 8 from the app's start: My Prayer, one's own posts, edited and deleted. */
class MyPrayerTest : ScreenTestBase(looperMoves = true) {
    @Before
    fun signedIn() {
        // a process-wide flag: My Prayer loads its first page once per activity (an earlier test used it up)
        refresh_for_myprayer = true
        // Somchai (account 1) signed in, with a post of a minute ago (still editable) besides his two old ones
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        // A stored value of 1 for this key is read as an account that has already signed in.
        utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", 1)
        utils.sharedHelper.putString(app, utils.ACCOUNT_TOKEN, "session-1")
        // This adds a third post to the server, next to the account's two older ones.
        posts().add(JsonObject().apply {
            addProperty("post_id", "9"); addProperty("user_id", "1"); addProperty("post_text", "Pray for our village school")
            addProperty("tags_ids", ""); addProperty("time", System.currentTimeMillis() - 60_000)
            add("amen", JsonArray()); add("praying", JsonArray()); add("reports", JsonArray())
        })
    }

    /**
     * The live JSON array, so edits and deletes made by the app show here at once.
     */
    private fun posts() = Backend.data("prayer").asJsonObject.getAsJsonArray("posts")
    /**
     * Null once the post is gone from the server.
     */
    private fun text(id: String) = posts().map { it.asJsonObject }.firstOrNull { it["post_id"].asString == id }?.get("post_text")?.asString

    // a later run on the reader, then the modules sheet's tile of the prayer wall
    private fun wallFromTheReader() {
        refresh_for_prayerrequest_view = true // as a new process has it
        tileFromTheReader(app.getString(R.string.Prayer_request))
        // The wall's first page must include the account's new post.
        until { route() == Screen.Requestview.route && shown("Pray for our village school") }
        compose.mainClock.advanceTimeBy(1000)
    }

    private fun openMyPrayer() {
        open(Screen.MyPrayer.route)
        // The list is loaded once all three of the account's posts show.
        until { shown("Pray for our village school") && shown("Thankful for a new job") && shown("Please pray for my mother") }
        compose.mainClock.advanceTimeBy(1000)
    }

    // the unlabelled icons, in order: the top bar's back arrow, then (on My Prayer) the first post's edit pen,
    // (on a post's page) its edit and delete
    private fun icon(i: Int) = compose.onAllNodes(hasClickAction() and hasContentDescription(""))[i]

    // the edit view: a text of three characters or fewer is not sent; a longer one is, and My Prayer shows it
    @Test
    fun aPostIsEditedInTheEditView() {
        openMyPrayer()
        icon(1).performClick()
        until { route()?.startsWith(Screen.PrayerRequestEditView.route) == true && shown("Write your post") }
        compose.onNode(hasSetTextAction()).performTextClearance()
        // "Ok" has only two characters, so Update Post must not send it.
        compose.onNode(hasSetTextAction()).performTextInput("Ok")
        compose.onNode(hasText("Update Post") and hasClickAction()).performClick()
        compose.waitForIdle()
        // After a rejected update, the route stays on the edit view and the server text is
        // unchanged.
        assertTrue(route()!!.startsWith(Screen.PrayerRequestEditView.route))
        assertEquals("Pray for our village school", text("9"))

        // The new words go after "Ok", making a text of 34 characters, which is sent.
        compose.onNode(hasSetTextAction()).performTextInput(" for the school and its teachers")
        compose.onNode(hasText("Update Post") and hasClickAction()).performClick()
        until { route() == Screen.MyPrayer.route && shown("Ok for the school and its teachers") }
        // The server's copy is checked on its own, since it can change after the screen does.
        until { text("9") == "Ok for the school and its teachers" }
    }

    // a post's page (from My Prayer): its author deletes it, and it leaves the list and the server
    @Test
    fun aPostIsDeletedFromItsPage() {
        openMyPrayer()
        deleteTheSchoolPostFromItsPage()
        until { route() == Screen.MyPrayer.route && shown("Thankful for a new job") && !shown("Pray for our village school") }
        until { text("9") == null }
        // Three posts before the delete, two after.
        assertEquals(2, posts().size())
    }

    // a post whose text holds a slash opens its page from My Prayer, with its whole text
    @Test
    fun aPostWithASlashOpensItsPage() {
        // A second recent post from the same account, added 30 s ago, whose text holds a slash.
        posts().add(JsonObject().apply {
            addProperty("post_id", "10"); addProperty("user_id", "1"); addProperty("post_text", "Pray for my mom/dad")
            addProperty("tags_ids", ""); addProperty("time", System.currentTimeMillis() - 30_000)
            add("amen", JsonArray()); add("praying", JsonArray()); add("reports", JsonArray())
        })
        open(Screen.MyPrayer.route)
        until { shown("Pray for my mom/dad") }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Pray for my mom/dad").performClick()
        until { route()?.startsWith(Screen.PrayerDetailview.route) == true }
        // The post's whole text, slash included, comes through as the post_text navigation
        // argument.
        assertEquals("Pray for my mom/dad", utils.navControllerrs!!.currentBackStackEntry!!.arguments!!.getString("post_text"))
    }

    // My Prayer from the wall's top bar: its back arrow, then the device's back, leave one wall; the wall's back
    // goes to the reader
    @Test
    fun myPrayersBackLeavesOneWallAboveTheReader() {
        wallFromTheReader()
        compose.onNodeWithContentDescription(app.getString(R.string.My_Prayer)).performClick()
        until { route() == Screen.MyPrayer.route && shown("Thankful for a new job") }
        compose.mainClock.advanceTimeBy(1000)
        // The first unlabelled icon is the top bar's back arrow. It returns to the wall without
        // adding a second one.
        icon(0).performClick()
        until { route() == Screen.Requestview.route && shown("Pray for our village school") }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithContentDescription(app.getString(R.string.My_Prayer)).performClick()
        until { route() == Screen.MyPrayer.route && shown("Thankful for a new job") }
        compose.mainClock.advanceTimeBy(1000)
        // The device's back from the second visit must also land on the same wall.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { route() == Screen.Requestview.route && shown("Pray for our village school") }
        compose.mainClock.advanceTimeBy(1000)
        // Leaving out the splash, the stack must hold just the reader and one wall.
        assertEquals(listOf(HOME, Screen.Requestview.route),
            utils.navControllerrs!!.currentBackStack.value.mapNotNull { it.destination.route }.filter { it != Screen.splash.route })
        // The wall's own back icon pops to the reader.
        compose.onNodeWithContentDescription("back").performClick()
        until { route() == HOME }
    }

    // one's own post on the wall, deleted from its page: the wall that shows again has it no more
    @Test
    fun aPostDeletedFromItsPageLeavesTheWall() {
        wallFromTheReader()
        deleteTheSchoolPostFromItsPage()
        // The server's deletion is awaited first, then the wall that shows again.
        until { text("9") == null }
        until { route() == Screen.Requestview.route && shown("Thankful for a new job") && !shown("Pray for our village school") }
        shot("wall-after-delete")
    }

    // the post's page, its delete icon and the dialog's Delete
    private fun deleteTheSchoolPostFromItsPage() {
        compose.onNodeWithText("Pray for our village school").performClick()
        until { route()?.startsWith(Screen.PrayerDetailview.route) == true }
        compose.mainClock.advanceTimeBy(1000)
        // On a post's page, index 1 is edit and index 2 is delete.
        icon(2).performClick()
        until { shown("Delete this post?") }
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
    }
}
