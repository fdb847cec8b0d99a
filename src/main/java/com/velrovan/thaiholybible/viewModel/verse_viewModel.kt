/*
 * Passes each lookup of verse text straight to verseDao, one query per call, with no caching. A
 * caller can ask for one verse's text, one chapter's rows or every row.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The verse text; book, chapter and verse numbers are 0-based.
 */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val verseDao = bibleDatabase.getInstance(application).verseDao()

    /**
     * Null when the verse does not exist.
     */
    fun getverse(booknum: Int, chapternum: Int, versenum: Int): String? =
        verseDao.getVerse(booknum, chapternum, versenum)

    fun versebybook(booknum: Int, chapternum: Int): List<verse> = verseDao.versebybook(booknum, chapternum)

    /**
     * Runs the same query as versebybook, so a chapter's verse count is the size of the list
     * returned here.
     */
    fun getparticularChaperversecount(booknum: Int, chapternum: Int): List<verse> =
        verseDao.versebybook(booknum, chapternum)

    fun displayAllverseList(): List<verse> = verseDao.getAllverse()

    /**
     * Makes the same non-suspend DAO call as displayAllverseList; being suspend only limits where
     * it can be called from.
     */
    suspend fun overAllListOfverse(): List<verse> = verseDao.getAllverse()
}
