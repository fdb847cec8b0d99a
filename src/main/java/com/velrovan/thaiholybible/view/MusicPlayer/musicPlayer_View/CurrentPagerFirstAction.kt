/*
 * Resets the shared currentpager state to page 0 whenever invoked.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object CurrentPagerFirstAction : () -> Unit {
    override fun invoke(): Unit = run { currentpager.value = 0 }
}
