/*
 * Confirm handler for the delete-playlist dialog: deletes the playlist named by the shared
 * selection, then clears the shared dialog flag.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel

class ConfirmDeletePlaylist(private val userdefineplaylistviewmodelobj: userdefineplayList_viewmodel) : () -> Unit {
    override fun invoke() {
        userdefineplaylistviewmodelobj.deleteplaylist(userdefineplaylistName)
        deleteplaylist.value=false
    }
}
