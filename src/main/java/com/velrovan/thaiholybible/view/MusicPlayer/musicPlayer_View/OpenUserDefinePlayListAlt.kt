/*
 * Same behaviour as OpenUserDefinePlayList: each invoke writes 0 to currentpager, then navigates
 * to Screen.userdefineplayListView.route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

internal class OpenUserDefinePlayListAlt(private val navigationobject: NavHostController) : () -> Unit {
    override fun invoke() {
        // The write comes before navigate.
        currentpager.value = 0
        navigationobject.navigate(route = Screen.userdefineplayListView.route)
    }
}
