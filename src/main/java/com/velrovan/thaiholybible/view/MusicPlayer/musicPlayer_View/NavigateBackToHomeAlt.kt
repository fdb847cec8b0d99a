/*
 * Same callback shape as NavigateBackToHome: each invoke calls navigateBackToHomeScreen on the
 * NavHostController passed at construction.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

internal class NavigateBackToHomeAlt(private val navigationobject: NavHostController) : () -> Unit {
    override fun invoke() {
        navigationobject.navigateBackToHomeScreen()
    }
}
