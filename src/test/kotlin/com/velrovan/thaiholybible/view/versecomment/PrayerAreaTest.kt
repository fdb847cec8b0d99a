package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import com.google.gson.JsonObject
import com.velrovan.thaiholybible.view.PrayerRequest.reportlist
import com.velrovan.thaiholybible.view.home.PopUp_state
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.view.loginscreen.opendataSync
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import org.robolectric.shadows.ShadowToast
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreensTestBase.Companion.HOME
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Test

/** Area 8 from the app's start: verse comments and miracle prayers. */
class PrayerAreaTest : ScreenTestBase() {
    // the send icon at the end of the comment bar (the last unlabelled icon)
    private fun send() = compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()

    // the reader's verse card and the sync popup closed, as a new process has them (a test that opened a verse's
    // actions leaves the card open)
    @Before
    fun closedVerseCard() {
        PopUp_state.value = 0
        opendataSync.value = false
    }

    @Test
    fun aSignedOutUserIsSentToSignInBeforeCommenting() {
        open(Screen.commentview.route + "/0/0/0")
        until { shown("The first words of the Bible.") }
        compose.onNode(hasSetTextAction()).performTextInput("Hello")
        send()
        until { shown("Sign in") || shown("Login") }
        assertEquals(1, Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").size())
    }

    // a later run on the reader (Genesis 1), signed in: Genesis 1:2's actions, its comments (none yet), the first one
    // posted is listed at once
    @Test
    fun theFirstCommentOnAVerseIsListedAtOnce() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        utils.sharedHelper.putString(app, utils.USER_PROFILE_NAME, "Somchai")
        utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", 1)
        utils.sharedHelper.putString(app, utils.ACCOUNT_TOKEN, "session-1")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && shown("And the earth was without form") }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasTestTag("verse 2"))
        compose.onNodeWithTag("verse 2").performClick()
        // the actions' menu row (the card's last row; in its merged tree only the entries show), scrolled to the comments
        until { shown(app.getString(R.string.label_copy), false) }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true)
            .onLast().performScrollToNode(hasText(app.getString(R.string.verse_comment)))
        compose.onNodeWithText(app.getString(R.string.verse_comment)).performClick()
        until { route()?.startsWith(Screen.commentview.route) == true && shown("Verse Comment") }
        // the comment bar shows once the verse's comments are answered
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("The Spirit over the waters")
        send()
        until { Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").any { it.asJsonObject["verse_num"].asString == "1" } }
        until { shown("The Spirit over the waters") && compose.onAllNodes(hasSetTextAction() and hasText("The Spirit over the waters")).fetchSemanticsNodes().isEmpty() }
        shot("first-verse-comment")
    }

    private fun verseComments() = Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").map { it.asJsonObject }

    // a later run on the reader (Genesis 1), signed in as Somchai unless a guest: Genesis 1:1's actions, its comments
    private fun commentsOfTheFirstVerse(guest: Boolean = false) {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        if (!guest) {
            utils.sharedHelper.putString(app, utils.USER_ID, "U1")
            utils.sharedHelper.putString(app, utils.USER_PROFILE_NAME, "Somchai")
            utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", 1)
            utils.sharedHelper.putString(app, utils.ACCOUNT_TOKEN, "session-1")
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && shown("In the beginning") }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasTestTag("verse 1"))
        compose.onNodeWithTag("verse 1").performClick()
        until { shown(app.getString(R.string.label_copy), false) }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true)
            .onLast().performScrollToNode(hasText(app.getString(R.string.verse_comment)))
        compose.onNodeWithText(app.getString(R.string.verse_comment)).performClick()
        until { route()?.startsWith(Screen.commentview.route) == true && shown("The first words of the Bible.") }
        compose.waitForIdle()
    }

    // a reply to the verse's comment, typed in the comment bar, then the comment's replies opened
    private fun replyToTheComment(text: String) {
        compose.onNodeWithText("Reply").performClick()
        until { shown("Reply to") }
        compose.onNode(hasSetTextAction()).performTextInput(text)
        send()
        until { verseComments().any { it["text"].asString == text && it["parent"].asString == "1" } }
        compose.onNodeWithText("View replies").performClick()
        until { compose.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    // a guest with a note on the device: Report asks for a sign-in first; once signed in and the note's sync chosen,
    // the report sheet opens
    @Test
    fun aGuestsReportOpensItsSheetOnceSignedIn() {
        Backend.data("accounts").asJsonArray.add(JsonObject().apply {
            addProperty("id", 2); addProperty("user_id", "U2"); addProperty("name", "Malee"); addProperty("login_token", "session-2")
        })
        // Malee's comment on Genesis 1:1
        Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").add(JsonObject().apply {
            addProperty("comment_id", "60"); addProperty("book_num", "0"); addProperty("chapter_num", "0"); addProperty("verse_num", "0")
            addProperty("parent", ""); addProperty("user_id", "2"); addProperty("text", "Light out of darkness."); addProperty("time", 1765000100000)
        })
        commentsOfTheFirstVerse(guest = true)
        until { shown("Light out of darkness.") && !reportlist.isNullOrEmpty() }
        scenario.onActivity { ViewModelProvider(it)[Note_viewModel::class.java]
            .InsertNote(NoteEntity(booknum = 0, chapternum = 0, versenum = 0, note = "Light", timestamp = 1, isOnline = false)) }
        compose.onAllNodesWithText("Report").onFirst().performClick()
        until { shown(app.getString(R.string.login_in)) }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("somchai@example.org")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("grace123")
        compose.onAllNodes(hasText(app.getString(R.string.login_in)) and hasClickAction()).onLast().performClick()
        until { utils.sharedHelper.getString(app, utils.USER_ID) == "U1" && shown(app.getString(R.string.copyData)) }
        compose.onAllNodes(hasText(app.getString(R.string.copyData)) and hasClickAction()).onLast().performClick()
        compose.onAllNodes(hasText(app.getString(R.string.proceed)) and hasClickAction()).onLast().performClick()
        until { shown("Spam") }
    }

    // Delete on one's own comment: gone from the server and the list
    @Test
    fun anOwnCommentIsDeleted() {
        commentsOfTheFirstVerse()
        compose.onNodeWithText("Delete").performClick()
        until { verseComments().none { it["comment_id"].asString == "1" } && !shown("The first words of the Bible.") }
    }

    // Delete on one's own comment that the server refuses (deleted on another device): a message, and the
    // comment bar takes text again
    @Test
    fun aRefusedDeleteLeavesTheCommentBarUsable() {
        commentsOfTheFirstVerse()
        Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").removeAll { it.asJsonObject["comment_id"].asString == "1" }
        compose.onNodeWithText("Delete").performClick()
        until { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        compose.onNode(hasSetTextAction()).assertIsEnabled()
        assertTrue(shown("The first words of the Bible."))
    }

    // an edit that empties one's comment is refused by the server: a message, and the comment bar takes text again
    @Test
    fun aRefusedEditLeavesTheCommentBarUsable() {
        commentsOfTheFirstVerse()
        compose.onNodeWithText("Edit").performClick()
        until { shown("Editing comment") }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("")
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        until { ShadowToast.getTextOfLatestToast() == "Somethings went wrong" && !shown("Editing comment") }
        compose.onNode(hasSetTextAction()).assertIsEnabled()
    }

    // Delete on a reply just posted removes that reply only, not the comment it answers
    @Test
    fun aReplyJustPostedIsDeletedAlone() {
        commentsOfTheFirstVerse()
        replyToTheComment("Let there be light.")
        compose.onAllNodesWithText("Delete").onLast().performClick()
        until { verseComments().none { it["text"].asString == "Let there be light." } }
        assertTrue(verseComments().any { it["comment_id"].asString == "1" })
        until { !shown("Let there be light.") }
        assertTrue(shown("The first words of the Bible."))
    }

    // one's comment just posted, then edited: the server changes that comment and adds none
    @Test
    fun aCommentJustPostedIsEditedNotRepeated() {
        commentsOfTheFirstVerse()
        compose.onNode(hasSetTextAction()).performTextInput("Light be.")
        send()
        until { compose.onAllNodes(hasText("Light be.") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Edit").onFirst().performClick()
        until { shown("Editing comment") }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Let there be light.")
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        until { verseComments().any { it["text"].asString == "Let there be light." } }
        assertEquals(listOf("The first words of the Bible.", "Let there be light."),
            verseComments().filter { it["parent"].asString == "" }.map { it["text"].asString })
    }

    // Reply on a reply posts a new reply: the reply answered stays as it was
    @Test
    fun aReplyToAReplyIsANewReply() {
        commentsOfTheFirstVerse()
        replyToTheComment("Let there be light.")
        compose.onAllNodesWithText("Reply").onLast().performClick()
        until { shown("Reply to") }
        compose.onNode(hasSetTextAction()).performTextInput("And there was light.")
        send()
        until { verseComments().any { it["text"].asString == "And there was light." && it["parent"].asString == "1" } }
        assertTrue(verseComments().any { it["text"].asString == "Let there be light." })
        until { compose.onAllNodes(hasText("And there was light.") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(shown("Let there be light."))
    }

    // one's own reply under a reply, edited: it changes, and the reply it answers stays listed
    @Test
    fun anOwnNestedReplyIsEditedInItsThread() {
        commentsOfTheFirstVerse()
        replyToTheComment("Let there be light.")
        // his answer to it, written on another device
        val parent = verseComments().first { it["text"].asString == "Let there be light." }["comment_id"].asString
        Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").add(JsonObject().apply {
            addProperty("comment_id", "70"); addProperty("book_num", "0"); addProperty("chapter_num", "0"); addProperty("verse_num", "0")
            addProperty("parent", parent); addProperty("user_id", "1"); addProperty("text", "And God saw the light."); addProperty("time", 1765000200000)
        })
        compose.onNodeWithText("View replies").performClick()
        until { shown("And God saw the light.") }
        compose.onAllNodesWithText("Edit").onLast().performClick()
        until { shown("Editing comment") }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("And God saw the light, that it was good.")
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        until { verseComments().first { it["comment_id"].asString == "70" }["text"].asString == "And God saw the light, that it was good." }
        until { compose.onAllNodes(hasText("And God saw the light, that it was good.") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(shown("Let there be light."))
    }

    @Test
    fun miraclePrayersListOpensAPrayersPage() {
        open(Screen.miracelHome.route)
        until { shown("Prayer for Protection") }
        compose.onNodeWithText("Prayer for Provision").performClick()
        until { route() == Screen.description.route + "/{index}" }
        until { shown("Father, you feed the birds") }
    }
}
