/*
 * Records which chapters are marked read. Each method is one DAO call: a count per book, a check
 * for one chapter, or adding or removing that chapter's mark.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.MarkAsReadEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * Chapters marked as read.
 */
class mark_viewModel(application: Application) : AndroidViewModel(application) {
    private val markDao = bibleDatabase.getInstance(application).markDao()

    /**
     * How many chapters of the book are marked read.
     */
    fun getCount(booknum: Int): Int = markDao.getCounter(booknum)

    /**
     * Returns true when a mark row exists for this book and chapter pair.
     */
    fun finder(booknum: Int, chapternum: Int): Boolean = markDao.finder(booknum, chapternum)

    /**
     * The row is built here with q_value set to true. Fields not named keep their constructor
     * defaults.
     */
    fun insert(booknum: Int, chapternum: Int) =
        markDao.insertintomark(MarkAsReadEntity(booknumber = booknum, chapternumber = chapternum, q_value = true))

    fun delete(booknum: Int, chapternum: Int) = markDao.deleter(booknum, chapternum)

}
