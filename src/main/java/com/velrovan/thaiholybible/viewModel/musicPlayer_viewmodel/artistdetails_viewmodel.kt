/*
 * Keeps the singer rows for the music player. It lists them, looks one up by singer id, checks
 * presence, inserts, updates fields in place, and deletes the singers whose ids it is given.
 */
package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.databases.bibleDatabase

// The singers stored on the device (artistdetails_dao)
class artistdetails_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).artistdetailsDao()

    /**
     * The getter is renamed on the JVM so it does not clash with getAllartistdata() below. This
     * property's type allows null, but the function's does not.
     */
    @get:JvmName("allartistdata")
    val allartistdata: List<artistdetails>? get() = dao.getAllartistdata()

    fun getAllartistdata(): List<artistdetails> = dao.getAllartistdata()

    fun getSingerDetails(singerId: String): artistdetails? = dao.getSingerDetails(singerId)

    /**
     * A true result lets the caller choose updateartistDetails instead of insertartistdetails.
     */
    fun checkIftheartistisAvilabele(singerId: String): Boolean = dao.checkIftheartistisAvilabele(singerId)

    fun insertartistdetails(artist: artistdetails) = dao.insertartistdetails(artist)

    /**
     * All five arguments are Strings passed by position, so swapping two at a call site still
     * compiles and writes the wrong column.
     */
    fun updateartistDetails(most_count: String, singer_id: String, singer_image: String, description: String, singer_name: String) =
        dao.updateartistDetails(most_count, singer_id, singer_image, description, singer_name)

    fun removeoldsinger(ids: List<String>) = dao.removeoldsinger(ids)
}
