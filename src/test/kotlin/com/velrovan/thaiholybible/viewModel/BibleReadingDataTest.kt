/*
 * Checks the Bible data layer without any screen. View models come from a set-up activity, the way
 * the screens take them, and each test reads or writes the database opened from the shipped asset.
 * Reads cover a chapter's verses, book names and chapter counts by 0-based book number. Writes
 * cover highlight colours, bookmarks and notes keyed by book, chapter and verse. After each test
 * closeDatabase closes the cached instance and clears it, so no test sees another's writes.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.databases.bibleDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Bible data of the reading screens: bibleDatabase opened from the shipped asset, read and
 * written through the view models the screens take from their activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BibleReadingDataTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Within one test, the same view model class asked of this provider gives the same instance.
     */
    private val models = ViewModelProvider(activity)

    // John 3:16, 0-based as the app stores it
    private val john = 42

    @After
    fun closeDatabase() {
        // getInstance keeps one database a process; each test starts from the asset again
        val field = bibleDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as bibleDatabase?)?.close()
        // Clearing it makes the next getInstance build a new database instead of returning the
        // closed one.
        field.set(null, null)
    }

    @Test
    fun readsAChapterAndABookFromTheShippedBible() {
        // versebybook(0, 0) is Genesis 1 in 0-based numbers, which has 31 verses.
        val genesis1 = models[verse_viewModel::class.java].versebybook(0, 0)
        assertEquals(31, genesis1.size)
        assertEquals("In the beginning God created the heaven and the earth.", genesis1[0].content)
        val books = models[BibleViewModel::class.java]
        assertEquals(66, books.readAllbylist().size)
        assertEquals("John", books.BibleBookEvents(BibleBookEvent.BookNameByBookNumber, john).bookName)
        // John, book 42, has 21 chapters.
        assertEquals(21, books.BibleBookEvents(BibleBookEvent.GetChapterCountByBookNumber, john).chapterCount)
    }

    @Test
    fun aBookNumberPastRevelationAnswersNoBook() {
        val books = models[BibleViewModel::class.java]
        // 66 is one past Revelation, the last 0-based book at 65, and both queries answer null
        // rather than throwing.
        assertNull(books.BibleBookEvents(BibleBookEvent.BookNameByBookNumber, 66).bookName)
        assertNull(books.BibleBookEvents(BibleBookEvent.GetChapterCountByBookNumber, 66).chapterCount)
    }

    @Test
    fun highlightIsSavedRecolouredAndRemoved() {
        val colours = models[verseColorSaver_viewModel::class.java]
        assertNull(colours.getColor(john, 2, 15))
        colours.onEvent(HighLightEvent.InsertHighLightColor(versecolorSaver(0, john, 2, 15, "#ffeb3b", 1L, false)))
        assertEquals("#ffeb3b", colours.getColor(john, 2, 15))
        // Update and delete find the highlight by book, chapter and verse, not by the row id 0 it
        // was inserted with.
        colours.onEvent(HighLightEvent.UpdateHightLightColor(john, 2, 15, "#8bc34a", 2L))
        assertEquals("#8bc34a", colours.getColor(john, 2, 15))
        colours.onEvent(HighLightEvent.DeleteHighLightColor(john, 2, 15))
        assertFalse(colours.check(john, 2, 15))
    }

    @Test
    fun aVerseIsBookmarkedOnceAndUnbookmarked() {
        val bookmarks = models[Bookmark_viewModel::class.java]
        bookmarks.InsertBook(Bookmarks(0, john, 2, 15, 1L, false))
        // Inserting the same verse a second time still leaves one bookmark, so the list size stays
        // 1.
        bookmarks.InsertBook(Bookmarks(0, john, 2, 15, 2L, true))
        assertTrue(bookmarks.BookmarkChecker(john, 2, 15))
        assertEquals(1, bookmarks.getAllData_Listdata().size)
        bookmarks.deleteBookmark(john, 2, 15)
        assertFalse(bookmarks.BookmarkChecker(john, 2, 15))
    }

    @Test
    fun aNoteIsWrittenEditedAndDeleted() {
        val notes = models[Note_viewModel::class.java]
        notes.InsertNote(NoteEntity(0, john, 2, 15, "God so loved", 1L, false))
        assertEquals("God so loved", notes.getNote(john, 2, 15))
        notes.updateNote(john, 2, 15, "everlasting life", 2L)
        // updateNote replaces the note's text in place: the list holds a single note with the new
        // text, not two.
        assertEquals(listOf("everlasting life"), notes.getAllNotesData().map { it.note })
        notes.deleteNote(john, 2, 15)
        assertFalse(notes.NoteChecker(john, 2, 15))
    }
}
