/*
 * Exercises the verse comment and miracle prayer screens against the Backend test data. Comments
 * are typed into the screen's text field and sent with send(), and the tests read
 * Backend.data("prayer") to see whether anything was posted. One test signs the user in by writing
 * shared preferences before launching MainActivity, then reaches the comment screen from the
 * reader's verse menu.
 */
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

    @Test
    fun aSignedOutUserIsSentToSignInBeforeCommenting() {
        // The comment view is opened with three zero arguments.
        open(Screen.commentview.route + "/0/0/0")
        until { shown("The first words of the Bible.") }
        compose.onNode(hasSetTextAction()).performTextInput("Hello")
        send()
        until { shown("Sign in") || shown("Login") }
        // The backend still holds its single comment, so nothing was posted for a signed-out user.
        assertEquals(1, Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").size())
    }

    // a later run on the reader (Genesis 1), signed in: Genesis 1:2's actions, its comments (none yet), the first one
    // posted is listed at once
    @Test
    fun theFirstCommentOnAVerseIsListedAtOnce() {
        // These preferences are written before the launch, so the app starts already onboarded and
        // signed in.
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        utils.sharedHelper.putString(app, utils.USER_PROFILE_NAME, "Somchai")
        utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", 1)
        utils.sharedHelper.putString(app, utils.ACCOUNT_TOKEN, "session-1")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && shown("And the earth was without form") }
        // Scrolls the reader until the node tagged "verse 2" exists, then taps it.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasTestTag("verse 2"))
        compose.onNodeWithTag("verse 2").performClick()
        // the actions' menu row (the card's last row; in its merged tree only the entries show), scrolled to the comments
        until { shown(app.getString(R.string.label_copy), false) }
        // In the unmerged tree the last horizontal scroller is the menu row, scrolled until the
        // comment entry is reachable.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true)
            .onLast().performScrollToNode(hasText(app.getString(R.string.verse_comment)))
        compose.onNodeWithText(app.getString(R.string.verse_comment)).performClick()
        until { route()?.startsWith(Screen.commentview.route) == true && shown("Verse Comment") }
        // Lets the comment screen settle before typing into its field.
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("The Spirit over the waters")
        send()
        // Waits for the backend to hold a comment whose verse_num is "1".
        until { Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").any { it.asJsonObject["verse_num"].asString == "1" } }
        // The text must show in the list while no text field still holds it, so the field was
        // emptied after sending.
        until { shown("The Spirit over the waters") && compose.onAllNodes(hasSetTextAction() and hasText("The Spirit over the waters")).fetchSemanticsNodes().isEmpty() }
        shot("first-verse-comment")
    }

    @Test
    fun miraclePrayersListOpensAPrayersPage() {
        open(Screen.miracelHome.route)
        until { shown("Prayer for Protection") }
        compose.onNodeWithText("Prayer for Provision").performClick()
        // The description route is compared with its {index} placeholder as it stands.
        until { route() == Screen.description.route + "/{index}" }
        until { shown("Father, you feed the birds") }
    }
}
