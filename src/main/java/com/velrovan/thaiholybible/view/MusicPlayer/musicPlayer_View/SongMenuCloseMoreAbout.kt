/*
 * Closes the song menu by setting moreAboutSong to false; it serves as a click handler.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object SongMenuCloseMoreAbout : () -> Unit {
    override fun invoke() {
        moreAboutSong.value = false
    }
}
