/*
 * Click handler that consumes taps on the menu card so they never reach the outer close handler.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object SongMenuEmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
