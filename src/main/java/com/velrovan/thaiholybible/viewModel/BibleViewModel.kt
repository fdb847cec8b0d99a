/*
 * Reads the Bible's books from the local Room database: book names, chapter counts, the full book
 * list, and all verses of a book for the daily verse. BibleBookEvents answers an event with a
 * BookListEventReturnType in which only the requested field is set. All calls run the dao queries
 * on the calling thread.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The books of the Bible: names, chapter counts and the book list.
 */
class BibleViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both daos come from the same database instance for this application.
     */
    private val bookDao = bibleDatabase.getInstance(application).bookDao()
    private val verseDao = bibleDatabase.getInstance(application).verseDao()

    // The name and every verse of a book (1-based bookId) of the given version, for the daily verse.
    fun getTextsDailyVerse(version: Int, bookId: Int, onResult: (Pair<String, List<verse>>) -> Unit) =
        onResult(getBookname(bookId - 1) to (0 until getChapterCount(bookId - 1)).flatMap { verseDao.versebybook(bookId - 1, it) })

    /**
     * The dao's book numbers are 0-based as used by getTextsDailyVerse, which passes bookId - 1;
     * for example, bookId 1 queries booknum 0.
     */
    fun getBookname(booknum: Int): String = bookDao.getBookName(booknum)

    fun readAllbylist(): List<Book> = bookDao.readAllbylist()

    fun readAllList(): List<Int> = bookDao.readAllList()

    /**
     * Worked case: if a book has 3 chapters, getTextsDailyVerse asks versebybook for chapters 0, 1
     * and 2.
     */
    fun getChapterCount(booknum: Int): Int = bookDao.getCoun(booknum)

    fun BibleBookEvents(event: BibleBookEvent, bookNum: Int): BookListEventReturnType = when (event) {
        // The full list needs no book number, so bookNum is ignored for this event.
        BibleBookEvent.BookList -> BookListEventReturnType(bookDetailList = bookDao.readAllbylist())
        // getBookName and getCoun need a matching row, so an unknown book number answers null.
        BibleBookEvent.BookNameByBookNumber -> BookListEventReturnType(
            bookName = if (bookDao.checkIfTheBookishere(bookNum)) bookDao.getBookName(bookNum) else null
        )
        BibleBookEvent.GetChapterCountByBookNumber -> BookListEventReturnType(
            chapterCount = if (bookDao.checkIfTheBookishere(bookNum)) bookDao.getCoun(bookNum) else null
        )
    }
}
