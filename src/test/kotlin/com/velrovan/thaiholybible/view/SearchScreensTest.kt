/*
 * Robolectric tests of the search screen: searching a word, the recent-search list, topic lists,
 * the testament tabs, the result count and opening a result in the reader. fresh resets the
 * screen's process-wide state before each test and fills the topic list from the app's JSON asset
 * once. searchFor types into the single text field and sends the IME action. Results are checked
 * through allBooksContent and through openedVerse, whose book, chapter and verse arguments are
 * 0-based.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.TextFieldValue
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import org.junit.Assert.assertEquals

class SearchScreensTest : ReadingScreensTestBase() {
    // the screen's state as a new run of the app has it
    @org.junit.Before
    fun fresh() {
        word = TextFieldValue("")
        sea.value = false
        stateAll.value = false
        loader.value = false
        searchByTopicCategoryId.value = -1
        // Cleared so that a recent search left by an earlier test does not show.
        recendSearchview.clear()
        // the topics as the app reads them from its asset (their first load on a screen keeps Compose busy here)
        if (searchByTopicdata.isEmpty()) searchByTopicdata.addAll(
            com.google.gson.Gson().fromJson(readJsonFromAssets(app, "JSON/dailyVerse.json"), Array<searchbyTopic>::class.java)
        )
    }

    private fun searchFor(text: String) {
        // hasSetTextAction assumes the search field is the only editable node on the screen.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    @org.junit.Test
    fun searchAWordKeepItAsRecentAndOpenAResultAtItsVerse() {
        open(Screen.search.route)
        searchFor("Jesus wept")
        until { shown("- John  11:35") }
        shot("search")
        compose.onNodeWithText("Jesus wept.", substring = true).assertExists()
        // the recent searches keep it, in the preferences too
        assertEquals("Jesus wept", recendSearchview.last())
        assertEquals(listOf("Jesus wept"), utils.sharedHelper.getList(app, utils.recentsearchListKey).takeLast(1))
        // the New Testament tab keeps John's verse; the Old Testament tab has none of its matches
        compose.onNodeWithText(app.getString(R.string.label_oldtestment)).performClick()
        // loader turning false marks the end of the tab's search.
        until { !loader.value }
        assertEquals(0, allBooksContent.size)
        compose.onNodeWithText(app.getString(R.string.newtestament)).performClick()
        until { shown("- John  11:35") }
        // John 11:35 is found by its 0-based numbers (42, 10, 34); its index in allBooksContent is
        // used as the index of its Read button, so both must follow the same result order.
        val john = allBooksContent.indexOfFirst { it.book_num == 42 && it.chapter_num == 10 && it.verse_num == 34 }
        compose.onAllNodesWithContentDescription("Read")[john].performClick()
        assertEquals(listOf("42", "10", "John", "34"), openedVerse())
    }

    @org.junit.Test
    fun aRecentSearchRunsAgainAndATopicListsItsVerses() {
        // Added before opening, so the screen lists it among the recent searches.
        recendSearchview.add("Lazarus")
        open(Screen.search.route)
        until { shown("Love") }
        shot("recent")
        compose.onNodeWithText("Lazarus").performClick()
        until { !loader.value && shown("Lazarus") && allBooksContent.isNotEmpty() }
        assertEquals(true, allBooksContent.all { it.content.contains("Lazarus") })

        // a topic: its verses, opened at the verse
        word = TextFieldValue("")
        sea.value = false
        until { shown("Peace") }
        compose.onNodeWithText("Peace").performClick()
        until { shown("- John  14:27") }
        shot("topic")
        compose.onNodeWithText("Peace I leave with you", substring = true).assertExists()
        compose.onAllNodesWithContentDescription("Read")[0].performClick()
        // John 14:27 opens as book 42, chapter 13, verse 26.
        assertEquals(listOf("42", "13", "John", "26"), openedVerse())
    }

    // The reader, already loaded, opens where a result is read
    @org.junit.Test
    fun aResultReadFromTheReadersSearchOpensTheReaderThere() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        startApp()
        // shown("1") matches any text that contains a 1, since part matching is on by default, so
        // it only waits for the verses to appear.
        until { route() == HOME && shown("1") }
        compose.onNodeWithContentDescription("Search").performClick()
        until { route() == Screen.search.route }
        searchFor("Goliath")
        until { shown("- 1 Samuel  17:4") }
        compose.onAllNodesWithContentDescription("Read")[0].performClick()
        until { route() == HOME && shown("And there went out a champion") }
        shot("read-goliath")
        // The reader that was already composed must switch to 1 Samuel, as the book tag shows.
        compose.onNodeWithTag("book").assertTextEquals("1 Samuel")
    }

    // The header counts this search's results
    @org.junit.Test
    fun theHeaderCountsEachSearch() {
        open(Screen.search.route)
        searchFor("Goliath")
        // The header shows each search's own count, 6 for Goliath and then 29 for Nazareth, not a
        // running total.
        until { shown("6 " + app.getString(R.string.recordfound)) }
        searchFor("Nazareth")
        until { shown("29 " + app.getString(R.string.recordfound)) }
    }

    @org.junit.Test
    fun aShortWordIsNotKeptAsRecent() {
        open(Screen.search.route)
        searchFor("wo")
        // The loader still runs for a two-letter word; once it ends, the recent list stays empty.
        until { !loader.value }
        assertEquals(emptyList<String>(), recendSearchview)
    }
}
