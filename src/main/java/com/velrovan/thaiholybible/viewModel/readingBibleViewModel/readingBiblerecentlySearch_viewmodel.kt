/*
 * Keeps the recent searches of the reading plan search: read them all, add one, or remove one,
 * each passed as a whole entity.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view

// The recent searches of the plan search (readingplan_recent_view_dao).
class readingBiblerecentlySearch_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanRecentViewDao()

    /**
     * The query runs again on every read.
     */
    val allreadingBibleRecentSearch: List<readingplan_recent_view> get() = dao.allreadingBibleRecentSearch()
    fun insertRecentSearch(entity: readingplan_recent_view) = dao.insertRecentSearch(entity)
    /**
     * Takes the whole entity rather than an id, so the caller must hold a stored row to remove it.
     */
    fun deleteRecentSearch(entity: readingplan_recent_view) = dao.deleteRecentSearch(entity)
}
