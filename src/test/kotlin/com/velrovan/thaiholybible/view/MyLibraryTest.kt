/*
 * Tests of My Library, run through the real app. save() writes one bookmark, one note and one
 * highlight into Room through the view models before the screen opens, and it sets the tab to open
 * first. Places are stored from zero and shown from one. For example, book 42, chapter 10, verse
 * 34 shows as "John 11 : 35", and book 18, chapter 22, verse 0 as "Psalms 23 : 1". The tests
 * switch tabs, open a bookmark or delete a note, and then check Room through the same view models.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** My Library from the app's start: what the reader saved, opened at its verse or deleted. */
class MyLibraryTest : ReadingScreensTestBase() {
    /**
     * Each access makes a new view model over the same Room tables.
     */
    private val bookmarks get() = Bookmark_viewModel(app)
    private val notes get() = Note_viewModel(app)
    private val colours get() = verseColorSaver_viewModel(app)

    private fun save() {
        // Tab 0 shows first, which lists the bookmark. The delete test sets tab 2, which lists the
        // notes.
        utils.myLibraryFav_Screen = 0
        // Book 42, chapter 10, verse 34 shows as John 11 : 35.
        bookmarks.InsertBook(Bookmarks(booknum = 42, chapternum = 10, versenum = 34, timestamp = 1L, isOnline = false))
        // The note is on book 0, chapter 0, verse 0, which shows as Genesis 1 : 1.
        notes.InsertNote(NoteEntity(booknum = 0, chapternum = 0, versenum = 0, note = "Creation first", timestamp = 1L, isOnline = false))
        colours.onEvent(HighLightEvent.InsertHighLightColor(versecolorSaver(booknum = 18, chapternum = 22, versenum = 0, verseColor = "#FFEB3B", timestamp = 1L, isOnline = false)))
    }

    @Test
    fun bookmarksHighlightsAndNotesAreListedAndABookmarkOpensAtItsVerse() {
        save()
        open(Screen.mylib.route)
        until { shown("John 11 : 35") }
        compose.onNodeWithText("Jesus wept.").assertExists()
        compose.onNodeWithText(app.getString(R.string.highlights)).performClick()
        until { shown("Psalms 23 : 1") }
        compose.onNodeWithText(app.getString(R.string.notes)).performClick()
        until { shown("Creation first") }
        compose.onNodeWithText("Genesis 1 : 1").assertExists()
        compose.onNodeWithText(app.getString(R.string.bookmark)).performClick()
        until { shown("John 11 : 35") }
        compose.onNodeWithText("Read").performClick()
        // The opened verse is given back as the stored numbers and the book name, still counted
        // from zero.
        assertEquals(listOf("42", "10", "John", "34"), openedVerse())
    }

    @Test
    fun aNoteIsDeletedOnlyOnceConfirmed() {
        save()
        utils.myLibraryFav_Screen = 2
        open(Screen.mylib.route)
        until { shown("Creation first") }
        // The only note's delete icon is the first one with this description.
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        until { shown(app.getString(R.string.are_you_sure_want_to_delete)) }
        // No closes the dialog without deleting, so the note count must stay at 1.
        compose.onNodeWithText(app.getString(R.string.no)).performClick()
        until { !shown(app.getString(R.string.are_you_sure_want_to_delete)) }
        assertEquals(1, notes.getAllNotesData().size)
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        until { shown(app.getString(R.string.yes)) }
        compose.onNodeWithText(app.getString(R.string.yes)).performClick()
        // Once the last note is gone, the tab shows the empty message.
        until { shown(app.getString(R.string.notes_not_yet_saved)) }
        assertEquals(0, notes.getAllNotesData().size)
        // the bookmark stays
        assertEquals(1, bookmarks.getAllData_Listdata().size)
    }
}
