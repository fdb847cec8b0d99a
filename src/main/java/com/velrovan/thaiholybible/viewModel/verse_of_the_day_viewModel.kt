/*
 * Reads every stored verse of the day from the database that bibleDatabase.getInstance returns for
 * the application. Each getdata call queries the DAO again, and the view model keeps no copy of
 * the result.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.VerseDisplay
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The verses of the day kept on the device.
 */
class verse_of_the_day_viewModel(application: Application) : AndroidViewModel(application) {
    private val verseofthedaydao = bibleDatabase.getInstance(application).verseofthedaydao()

    /**
     * This is a plain call rather than a suspend one, so the query runs on whichever thread calls
     * it.
     */
    fun getdata(): List<VerseDisplay> = verseofthedaydao.getAllVerse()
}
