package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Backend
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import org.junit.Assert.assertEquals
import org.junit.Test

/** Area 8 from the app's start: verse comments and miracle prayers. */
class PrayerAreaTest : ScreenTestBase() {
    // the send icon at the end of the comment bar (the last unlabelled icon)
    private fun send() = compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()

    @Test
    fun aSignedOutUserIsSentToSignInBeforeCommenting() {
        open(Screen.commentview.route + "/0/0/0")
        until { shown("The first words of the Bible.") }
        compose.onNode(hasSetTextAction()).performTextInput("Hello")
        send()
        until { shown("Sign in") || shown("Login") }
        assertEquals(1, Backend.data("prayer").asJsonObject.getAsJsonArray("versecomments").size())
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
