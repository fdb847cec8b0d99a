/*
 * Marks a playlist as pending deletion by raising the shared deleteplaylist flag and storing its
 * name in userdefineplaylistName.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

class DeletePlaylistRequest(
    private val playlist: userdefineplaylistEntity,
) : () -> Unit {
    override fun invoke(): Unit = run { deleteplaylist.value = true; userdefineplaylistName = playlist.playlistname }
}
