/*
 * Back-navigation callback that, on each call, hands off to the navigateBack extension on the held
 * NavHostController.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

class NavigateBackAction(private val navigationobject: NavHostController) : () -> Unit {
    override fun invoke() = navigationobject.navigateBack()
}
