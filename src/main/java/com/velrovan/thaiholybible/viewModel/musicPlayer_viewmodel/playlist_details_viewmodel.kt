/*
 * Keeps the song category rows for the music player. It lists them, checks and reads one by
 * category id, inserts, updates fields in place with a timestamp, and deletes one.
 * getMaxtimestamp_Music reads a maxTimestamp result from the same DAO.
 */
package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Room.Entitys.maxTimestamp
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.databases.bibleDatabase

// The song categories stored on the device (playlist_details_dao)
class playlist_details_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).playlistDetailsDao()

    /**
     * The getter is renamed on the JVM so it does not clash with getAllplaylistdetails() below.
     * Every read runs the query again.
     */
    @get:JvmName("allplaylistdetails")
    val allplaylistdetails: List<playlist_details>? get() = dao.getAllplaylistdetails()

    fun getAllplaylistdetails(): List<playlist_details> = dao.getAllplaylistdetails()

    /**
     * A true result lets the caller choose updatecategory instead of insertplaylistdatas.
     */
    fun checktheplaylistcategoryId(categoryId: String): Boolean = dao.checktheplaylistcategoryId(categoryId)

    fun insertplaylistdatas(category: playlist_details) = dao.insertplaylistdatas(category)

    /**
     * Four Strings and a Long go through by position, with category_id fourth and updated_at last.
     */
    fun updatecategory(category_description: String, category_image: String, category_name: String, category_id: String, updated_at: Long) =
        dao.updatecategory(category_description, category_image, category_name, category_id, updated_at)

    /**
     * Passing all the ids as one list lets a single DAO query answer them.
     */
    fun getListofcateidUsingId(ids: List<String>): List<playlist_details> = dao.getListofcateidUsingId(ids)

    fun getSingleCategoryDetails(categoryId: String): playlist_details? = dao.getSingleCategoryDetails(categoryId)

    fun getMaxtimestamp_Music(): maxTimestamp = dao.getMaxtimestamp_Music()

    fun deleteCategoryIdSingle(categoryId: String) = dao.deleteCategoryIdSingle(categoryId)
}
