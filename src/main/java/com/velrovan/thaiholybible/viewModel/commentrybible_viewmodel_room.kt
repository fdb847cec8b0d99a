/*
 * Reads, clears and stores the commentary rows of one chapter, chosen by book and chapter number,
 * through a single DAO.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.commentrybibleEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The chapters' commentary kept on the device. */
class commentrybible_viewmodel_room(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).commentrybibleDao()

    fun getAllcommentryparticularchapter(booknum: Int, chapternum: Int): List<commentrybibleEntity> =
        dao.getAllcommentryparticularchapter(booknum, chapternum)

    /**
     * Calling this and then InsertListOfCommentrys replaces a chapter's rows. They are two
     * separate calls here, so nothing joins them into one step.
     */
    fun clearAllComentryDatas(booknum: Int, chapternum: Int) = dao.clearAllComentryDatas(booknum, chapternum)

    fun InsertListOfCommentrys(list: List<commentrybibleEntity>) = dao.InsertListOfCommentrys(list)
}
