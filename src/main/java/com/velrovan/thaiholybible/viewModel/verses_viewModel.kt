/*
 * Returns one chapter of the second-language text as eng_verse rows. The book and chapter numbers
 * are handed unchanged to versesDao, which picks the rows.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The verses of the second-language text (APPTHEME 3).
 */
class verses_viewModel(application: Application) : AndroidViewModel(application) {
    private val versesDao = bibleDatabase.getInstance(application).versesDao()

    fun verserd(booknum: Int, chapternum: Int): List<eng_verse> = versesDao.verserd(booknum, chapternum)
}
