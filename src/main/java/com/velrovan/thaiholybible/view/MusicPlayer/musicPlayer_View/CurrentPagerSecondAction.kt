/*
 * Sets the shared currentpager state to page 1 whenever invoked.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object CurrentPagerSecondAction : () -> Unit {
    override fun invoke(): Unit = run { currentpager.value = 1 }
}
