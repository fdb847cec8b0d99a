package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase

/** What of a plan's days is read. */
class readingplans_daysdetails_and_status_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanStatusDao()

    fun checkIftheVerseisRead(planId: String, day: Int, book: String, chapter: String, verse: String): Boolean =
        dao.checkIftheVerseisRead(planId, day, book, chapter, verse)
}
