/*
 * Drives the prayer wall, a post's comment thread, the report sheet and the praises screens
 * through Compose, checking both what is shown and the records the in-memory backend keeps as
 * JSON. Each test seeds backend data or a session first, opens a route through the base class,
 * then polls with until for a route, a shown text or a backend record before the next tap. The
 * share sheet's state, the captured bitmap and the shared text are top-level values the screens
 * write, so they are reset before every test. Fields such as clickedpostid,
 * refresh_for_prayerrequest_view and reportlist are read by the screens and have to be set before
 * the route opens.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import android.os.Looper
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextReplacement
import com.velrovan.thaiholybible.R
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Backend
import com.google.gson.JsonObject
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Area 8 from the app's start: a post's comments and replies, reporting a post, praises. */
class PrayerCommentsPraisesTest : ScreenTestBase(looperMoves = true) {
    @Before
    fun fresh() {
        // the share sheet's state is global: a sheet left open by another test would cover the screen
        customShare = MutableTransitionState(false)
        // The image share test expects this to go from null to a bitmap, and the text share test
        // expects it to stay null, so a bitmap left by an earlier test would break both checks.
        bitmaptest = null
    }

    // what a sign-in of that account keeps (the splash checks the session again)
    private fun signIn(id: Long, token: String, name: String) {
        // The user id is kept as "U" followed by the number, so id 1 becomes "U1", the form the
        // gate test waits for after a real sign-in.
        utils.sharedHelper.putString(app, utils.USER_ID, "U$id")
        utils.sharedHelper.putString(app, utils.USER_PROFILE_NAME, name)
        utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", id)
        // The report test adds an account whose login_token is the token it passes here, so
        // session and account match.
        utils.sharedHelper.putString(app, utils.ACCOUNT_TOKEN, token)
    }

    // a later run on the reader, then the modules sheet's tile of the prayer wall
    private fun wallFromTheReader() {
        // Set before the tile is tapped, because the wall reads it when it is composed.
        refresh_for_prayerrequest_view = true // as a new process has it
        tileFromTheReader(app.getString(R.string.Prayer_request))
        // The route alone is not enough: the wall's posts load after it opens, and later taps need
        // them on screen.
        until { route() == Screen.Requestview.route && shown("Thankful for a new job") }
    }

    /**
     * Reads the backend's stored comments again on every call, so a poll sees comments added after
     * the test began.
     */
    private fun comments() = Backend.data("prayer").asJsonObject.getAsJsonArray("comments").map { it.asJsonObject }

    // the wall, a post's page (its tags), its comments: a comment and a reply to a comment are posted and shown
    @Test
    fun aPostsCommentsTakeACommentAndAReply() {
        signIn(1, "session-1", "Somchai")
        open(Screen.Requestview.route)
        until { shown("Please pray for my mother") }
        // A second of the main clock passes so the wall's transitions finish before the tap.
        compose.mainClock.advanceTimeBy(1000)
        // A substring match, because the row's text holds more than this phrase.
        compose.onNodeWithText("Please pray for my mother", substring = true).performClick()
        // The detail route carries an argument after its base, so only its start is compared.
        until { route()?.startsWith(Screen.PrayerDetailview.route) == true }
        // the page's enter transition ends before the tap
        compose.mainClock.advanceTimeBy(1000)
        // its tags by name, as the wall shows them (tags 1,2)
        until { shown("#Healing", part = false) && shown("#Family", part = false) }
        // The label carries the post's comment count, one for the seeded comment.
        compose.onNodeWithText("Comment 1").performClick()
        until { route() == Screen.Comment.route && shown("Praying with you.") }

        // The comment page has a single text field, the editor.
        compose.onNode(hasSetTextAction()).performTextInput("Thank you all")
        compose.onNodeWithContentDescription("post icon").performClick()
        // the backend's record first, then the list (not the field, which is cleared only if a frame is drawn while sending)
        until { comments().any { it["text"].asString == "Thank you all" && it["parent"].asString == "" && it["post_id"].asString == "1" } }
        // The field itself can still hold the text, so only a node without a set-text action
        // proves the list shows it.
        until { compose.onAllNodes(hasText("Thank you all") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        // The reply is expected under the comment with id 1, whose Reply button is the last one
        // here.
        compose.onAllNodesWithText("Reply").onLast().performClick()
        until { shown("Reply to") }
        // Replacement rather than input, so anything still in the field after the first send is
        // overwritten and not appended to.
        compose.onNode(hasSetTextAction()).performTextReplacement("God is faithful")
        compose.onNodeWithContentDescription("post icon").performClick()
        // A parent of "1" makes the record a reply to the comment with that id.
        until { comments().any { it["text"].asString == "God is faithful" && it["parent"].asString == "1" } }
        until { compose.onAllNodes(hasText("God is faithful") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    // one's own reply, edited from its menu: the editor starts from the reply's text, and the reply (not its comment) changes
    @Test
    fun anOwnReplyIsEditedFromItsMenu() {
        // a comment of his on post 2 and his reply to it (not on post 1, whose comments other tests open: a thread stays open)
        Backend.data("prayer").asJsonObject.getAsJsonArray("comments").let { list ->
            list.add(JsonObject().apply {
                // A top-level comment by user 1 on post 2, with id 50.
                addProperty("comment_id", "50"); addProperty("post_id", "2"); addProperty("parent", "")
                addProperty("user_id", "1"); addProperty("text", "So glad for you."); addProperty("time", 1765100500000)
            })
            list.add(JsonObject().apply {
                // Its parent "50" makes this record a reply to the comment above.
                addProperty("comment_id", "51"); addProperty("post_id", "2"); addProperty("parent", "50")
                addProperty("user_id", "1"); addProperty("text", "Amen, thank you."); addProperty("time", 1765100600000)
            })
        }
        signIn(1, "session-1", "Somchai")
        // Chooses whose comments the comment route loads, so it is set before the route opens.
        clickedpostid = "2"
        open(Screen.Comment.route)
        until { shown("So glad for you.") }
        // Replies stay folded under their comment until this is tapped.
        compose.onNodeWithText("-More Reply").performClick()
        until { shown("Amen, thank you.") }
        // the menus of the comment and of its reply, after the top bar's back arrow
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        until { shown("Editing comment") }
        // The edit field is the last text field, and it has to start from the reply's text, not
        // the comment's.
        compose.onAllNodes(hasSetTextAction()).onLast().assert(hasText("Amen, thank you."))
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Amen, thank you all.")
        // The edit field's own post icon is the last one on screen.
        compose.onAllNodesWithContentDescription("post icon").onLast().performClick()
        until { comments().first { it["comment_id"].asString == "51" }["text"].asString == "Amen, thank you all." }
        // The parent comment with id 50 must keep its text after the reply is edited.
        assertEquals("So glad for you.", comments().first { it["comment_id"].asString == "50" }["text"].asString)
    }

    // the post icon does nothing while the comment is empty
    @Test
    fun anEmptyCommentIsNotSent() {
        signIn(1, "session-1", "Somchai")
        clickedpostid = "1"
        open(Screen.Comment.route)
        until { shown("Praying with you.") }
        compose.onNodeWithContentDescription("post icon").performClick()
        // Compose settles first, then the main looper runs any work that was posted, so a send,
        // had one started, would reach the backend before the count is read.
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the seeded comment is stored; nothing was added.
        assertEquals(1, comments().size)
        // No reply mode was entered either.
        assertTrue(compose.onAllNodesWithText("Reply to").fetchSemanticsNodes().isEmpty())
    }

    // a guest signs in through the wall's Create Post: its sheet opens, and the next gated tap (Amen) needs no sign-in
    @Test
    fun aGuestSignedInAtTheWallsGateStaysSignedIn() {
        // signIn is not called, so the wall starts with no stored user.
        wallFromTheReader()
        // Create Post is gated, so a guest gets the sign-in sheet first.
        compose.onNodeWithContentDescription(app.getString(R.string.Create_Post)).performClick()
        // Two fields, the account and the password, plus the sign-in label, mean the sheet is
        // ready.
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 && shown("Login in") }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("somchai@example.org")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("grace123")
        // The label also appears as a title, so the last clickable node with it is the button.
        compose.onAllNodes(hasText("Login in") and hasClickAction()).onLast().performClick()
        // The sign-in stored user 1 and then opened the Create Post sheet it had blocked.
        until { utils.sharedHelper.getString(app, utils.USER_ID) == "U1" && shown(app.getString(R.string.Create_Post), false) }
        compose.onNodeWithText(app.getString(R.string.cancel)).performClick()
        // the sign-in loads the wall again
        until { !shown(app.getString(R.string.Create_Post), false) && shown("Amen 0") }
        // Amen is gated like Create Post; with the session kept it must go through without a
        // sheet.
        compose.onNodeWithText("Amen 0").performClick()
        val amen = Backend.data("prayer").asJsonObject.getAsJsonArray("posts").map { it.asJsonObject }.first { it["post_id"].asString == "2" }["amen"].asJsonArray
        // The tap adds user id "1" to post 2's amen list, and the label leaves its zero count.
        until { amen.any { it.asString == "1" } && !shown("Amen 0") }
        // No sign-in sheet appeared, and the wall is still the current route.
        assertTrue(!shown("Login in") && route() == Screen.Requestview.route)
    }

    // another user reports a post from the wall: the server keeps the report and the post leaves the wall
    @Test
    fun aReportedPostLeavesTheReportersWall() {
        // A second account, id 2, holding the token the sign-in below stores.
        Backend.data("accounts").asJsonArray.add(JsonObject().apply {
            addProperty("id", 2); addProperty("user_id", "U2"); addProperty("name", "Malee")
            addProperty("profile_image_url", ""); addProperty("login_token", "session-2")
        })
        signIn(2, "session-2", "Malee")
        open(Screen.Requestview.route)
        // Report opens its sheet only once the wall's report reasons have loaded
        until { shown("Thankful for a new job") && !reportlist.isNullOrEmpty() }
        // The first Report opens the post's sheet; after a reason is picked, the last Report is
        // the sheet's confirm.
        compose.onAllNodesWithText("Report").onFirst().performClick()
        until { shown("Spam") }
        compose.onNodeWithText("Spam").performClick()
        compose.onAllNodesWithText("Report").onLast().performClick()
        val posts = Backend.data("prayer").asJsonObject.getAsJsonArray("posts").map { it.asJsonObject }
        // The post's reports list has to hold the reporter's id, "2".
        until { posts.first { it["post_id"].asString == "2" }.getAsJsonArray("reports").any { it.asString == "2" } }
        // Once reported, the post is gone from that user's wall.
        until { !shown("Thankful for a new job") }
    }

    // praises: categories, a category's list, a praise shared as text and as an image
    @Test
    fun aPraiseIsSharedAsTextAndAsAnImage() {
        // Praises need no sign-in.
        open(Screen.Praises_homeScreen.route)
        until { shown("Thanks") }
        compose.onNodeWithText("Praise").performClick()
        until { route() == Screen.ParisesList.route && shown("Sing a new song") }
        // The category's list holds more than the praise opened below.
        assertTrue(shown("Everything that has breath"))
        compose.onNodeWithText("Sing a new song").performClick()
        until { shown("Sing unto the LORD a new song") && shown("Psalms 149:1") }

        compose.onNodeWithContentDescription("Share").performClick()
        until { shown("Share as text") }
        compose.onNodeWithText("Share as text").performClick()
        // Sharing as text opens the custom share sheet with the praise's text in contenttest.
        until { customShare.targetState && contenttest.contains("Sing unto the LORD a new song") }
        // A text share captures no image.
        assertEquals(null, bitmaptest)
        // Closes the share sheet on the UI thread.
        compose.runOnIdle { customShare.targetState = false }
        // A single node with the title has to be left, because onNodeWithText fails when more than
        // one matches.
        until { compose.onAllNodesWithText("Sing a new song").fetchSemanticsNodes().size == 1 }

        compose.onNodeWithText("Sing a new song").performClick()
        until { shown("Sing unto the LORD a new song") }
        // Next moves to the following praise in the category.
        compose.onNodeWithContentDescription("Next").performClick()
        until { shown("Let every thing that hath breath") }
        compose.onNodeWithContentDescription("Share").performClick()
        until { shown("Share as image") }
        compose.onNodeWithText("Share as image").performClick()
        // the buttons are hidden for 200 ms while the card is captured
        compose.mainClock.advanceTimeBy(500)
        // The image share sets bitmaptest and opens the same sheet.
        until { customShare.targetState && bitmaptest != null }
    }
}
