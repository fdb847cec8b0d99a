/*
 * Stores bookmarked verses in Room, keyed by book, chapter and verse numbers. The list methods
 * read, write and clear every bookmark at once, beside the single-verse check, insert and delete.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * Bookmarked verses.
 */
class Bookmark_viewModel(application: Application) : AndroidViewModel(application) {
    private val bookmarkDao = bibleDatabase.getInstance(application).bookmarkDao()

    /**
     * True when a bookmark exists for this book, chapter and verse.
     */
    fun BookmarkChecker(booknum: Int, chapternum: Int, versenum: Int): Boolean =
        bookmarkDao.Bookmarkchecker(booknum, chapternum, versenum)

    fun InsertBook(bookmarker: Bookmarks) = bookmarkDao.insertBook(bookmarker)

    fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int) =
        bookmarkDao.deleteBookmark(booknum, chapternum, versenum)

    fun getAllData_Listdata(): List<Bookmarks> = bookmarkDao.getAllData_Listdata()

    /**
     * Inserts a whole list in a single dao call.
     */
    fun insertBookListofData(bookmarker: List<Bookmarks>) = bookmarkDao.insertBookListofData(bookmarker)

    fun deleteAllBookmarkdatas() = bookmarkDao.deleteAllBookmarkdatas()
}
