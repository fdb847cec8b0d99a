/*
 * Handles the tap on a searched movie: it inserts the movie into the local movie table or
 * refreshes its stored name, count and image. It then resets shared player and list state, stores
 * the movie id, name and saved language code, and opens the song list screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.model.searchmovieList.Data
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel

import kotlin.jvm.internal.Ref

/**
 * The view model is held through an ObjectRef and read via element at each call, so whatever view
 * model the ref holds when the tap happens is the one used.
 */
class OpenSongListFromMovieAction(
    private val moviedetailsroom: Ref.ObjectRef<movie_details_viewmodel>,
    private val item: Data,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController
) : () -> Unit {


    override fun invoke() {
        // A new movie row starts with id 0 and a final value of 0L, while an existing one is
        // updated by movie_id with the latest name, count and image.
        if (!moviedetailsroom.element.gettingmovieidisThere(item.movie_id)) {
            val list = moviedetails(
                0,
                item.most_count,
                item.movie_id,
                item.movie_image,
                item.movie_name,
                0L
            )
            moviedetailsroom.element.insertdata_moviedetails(list)
        } else {
            moviedetailsroom.element.updatemoviedetails(
                item.movie_name,
                item.most_count,
                item.movie_image,
                item.movie_id
            )
        }

        initialExoplayer = 0

        checkis = 4
        ApionetimeCall = 0
        movieId = item.movie_id
        // A missing saved language code becomes an empty string instead of null.
        languageCode = sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        movieName = item.movie_name
        // popUpTo without inclusive keeps the search screen on the back stack and clears
        // everything above it, so Back from the song list returns to search.
        navigationobject.navigate(Screen.songListScreen.route) {
            popUpTo(Screen.songsearchScreen.route)

        }
    }
}
