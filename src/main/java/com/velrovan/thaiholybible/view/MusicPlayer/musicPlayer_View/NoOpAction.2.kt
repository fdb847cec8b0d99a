/*
 * A shared zero-argument action whose invoke does nothing at all.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
