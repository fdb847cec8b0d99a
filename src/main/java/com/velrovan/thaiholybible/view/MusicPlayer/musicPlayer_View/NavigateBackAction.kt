/*
 * A back action that sets checkis to 2 and initialExoplayer to 0, then pops the navigation back
 * stack through navigateBack.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBack

class NavigateBackAction(private val navigationObject: NavHostController) : Function0<Unit> {
    override fun invoke() {
        checkis = 2
        initialExoplayer = 0
        navigationObject.navigateBack()
    }
}
