/*
 * Opens the save-to-playlist popup by setting the shared openplaylistsavepop flag.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object OpenSavePopAction : () -> Unit {
    override fun invoke(): Unit = run { openplaylistsavepop.value = true }
}
