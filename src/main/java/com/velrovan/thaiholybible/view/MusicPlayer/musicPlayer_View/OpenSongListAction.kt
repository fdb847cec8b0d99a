/*
 * Opens the song list for the movie at index. Each call resets shared player and fetch flags and
 * stores the movie's id, its name and the saved language code. It navigates only after those
 * values are set.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

internal class OpenSongListAction(
    private val allmoviedetails: Ref.ObjectRef<List<moviedetails>>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        initialExoplayer = 0
        checkis = 4
        ApionetimeCall = 0
        movieId = allmoviedetails.element!![index]!!.movie_id
        // An absent LanguageCode value becomes an empty string.
        languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        type = 0
        movieName = allmoviedetails.element!![index]!!.movie_name
        // Navigation comes last, after every shared field above is assigned.
        navigationobject.navigate(Screen.songListScreen.route)
    }
}
