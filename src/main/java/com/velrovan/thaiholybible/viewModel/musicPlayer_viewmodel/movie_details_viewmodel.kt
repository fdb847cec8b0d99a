/*
 * Keeps the album rows for the music player. It offers the full list, a presence check by id,
 * insert, an in-place update of name, count and image, and lookups by one or many ids. It also
 * deletes by a list of ids.
 */
package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.databases.bibleDatabase

// The albums stored on the device (moviedetails_dao)
class movie_details_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).moviedetailsDao()

    /**
     * The getter is renamed on the JVM so it does not clash with getAllmovieList() below. Every
     * read runs the query again.
     */
    @get:JvmName("allmovieList")
    val allmovieList: List<moviedetails>? get() = dao.getAllmovieList()

    fun getAllmovieList(): List<moviedetails> = dao.getAllmovieList()

    /**
     * A true result lets the caller choose updatemoviedetails instead of insertdata_moviedetails.
     */
    fun gettingmovieidisThere(movieId: String): Boolean = dao.gettingmovieidisThere(movieId)

    fun insertdata_moviedetails(movie: moviedetails) = dao.insertdata_moviedetails(movie)

    /**
     * All four are Strings passed by position, with the id last, so argument order at the call
     * site matters.
     */
    fun updatemoviedetails(movie_name: String, most_count: String, movie_image: String, movie_id: String) =
        dao.updatemoviedetails(movie_name, most_count, movie_image, movie_id)

    fun getMovieList(ids: List<String>): List<moviedetails> = dao.getMovieList(ids)

    /**
     * The return type is nullable, so an id with no stored album reaches the caller as null.
     */
    fun getSingleMovieDetail(movieId: String): moviedetails? = dao.getSingleMovieDetail(movieId)

    fun delteNotAvilableSong(ids: List<String>) = dao.delteNotAvilableSong(ids)
}
