/*
 * Handles the song menu's playlist entry: without rpEnable it opens the playlist popup, and with
 * it, it stores tempSongId in userDeleteSongid and raises deleteplaylist.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState

class PlaylistPopupAction (
    private val rpEnable: Boolean,
    private val playListEnable: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!rpEnable) {
            temppopupopen.value = true
            playListEnable.value = true
        } else {
            moreAboutSong.value = false
            userDeleteSongid = tempSongId.value
            deleteplaylist.value = true
        }
    }
}
