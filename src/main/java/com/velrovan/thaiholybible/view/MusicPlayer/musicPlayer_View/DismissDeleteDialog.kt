/*
 * Dismiss handler that closes the delete-playlist dialog without deleting anything.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

class DismissDeleteDialog : () -> Unit {
    override fun invoke() {
        deleteplaylist.value=false
    }
}
