/*
 * Stores one highlight colour per verse, keyed by book, chapter and verse numbers. It offers two
 * list queries, a presence check, a colour lookup, and insert, update and delete through
 * HighLightEvent. It also supports a bulk insert and clearing everything.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.databases.bibleDatabase
import kotlinx.coroutines.runBlocking

/**
 * Highlight colours of verses, one a verse.
 */
class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    private val colorDao = bibleDatabase.getInstance(application).verseColorSaverDao()

    /**
     * allDatas and allHighterList use two different DAO queries, and each read runs its query
     * again.
     */
    val allDatas: List<versecolorSaver> get() = colorDao.getAlldata()

    val allHighterList: List<versecolorSaver> get() = colorDao.LiveAllverseColor_list()

    /**
     * getColor calls this same check first and reads the colour only on true. For book 1, chapter
     * 1, verse 3 with no row, that is one query and a null result.
     */
    fun check(booknum: Int, chapternum: Int, versenum: Int): Boolean = colorDao.check(booknum, chapternum, versenum)

    /**
     * Null when the verse has no highlight.
     */
    fun getColor(booknum: Int, chapternum: Int, versenum: Int): String? =
        if (colorDao.check(booknum, chapternum, versenum)) colorDao.getBool(booknum, chapternum, versenum) else null

    /**
     * Done before it returns, so the next read sees the change.
     */
    fun onEvent(event: HighLightEvent) = runBlocking {
        // when picks the DAO call by the event's type. An insert passes the event's data, an
        // update passes book, chapter, verse, colour and timestamp, and a delete passes only the
        // three numbers.
        when (event) {
            is HighLightEvent.InsertHighLightColor -> colorDao.insertColors(event.data)
            is HighLightEvent.UpdateHightLightColor -> colorDao.updateColor(
                event.BOOK_NUMBER, event.CHAPTER_NUMBER, event.VERSE_NUMBER, event.COLOR_VALUE, event.TIME_STAMP
            )
            is HighLightEvent.DeleteHighLightColor -> colorDao.deleteColor(event.booknum, event.chapternum, event.versenum)
        }
    }

    /**
     * Inserts the whole list in one DAO call, made directly rather than through runBlocking as
     * onEvent does.
     */
    fun insertColorsListOfDatas(versecolorSaver: List<versecolorSaver>) = colorDao.insertColorsListOfDatas(versecolorSaver)

    /**
     * Clears every stored highlight, not just one verse's.
     */
    fun deleteAllHighLight() = colorDao.deleteAllHighLight()
}
