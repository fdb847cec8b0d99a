/*
 * Callback that empties the shared artist, movie and song search lists and the search field, then
 * navigates to Screen.songsearchScreen.route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

internal class OpenSongSearch(private val navigationobject: NavHostController) : () -> Unit {
    override fun invoke() {
        artistsearchList.clear()
        movieSearchList.clear()
        songSearchlist.clear()
        searchFieldValue.value = ""
        // Navigation runs last, after every reset above.
        navigationobject.navigate(route = Screen.songsearchScreen.route)
    }
}
