/*
 * Opens a user playlist's song list. It rebuilds the shared userdefineplaylistsongList from the
 * song ids in the Ref-held rows, keeping their order, records the playlist name, then navigates to
 * the user-defined song list screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.navigation.Screen
import kotlin.jvm.internal.Ref

class OpenPlaylistSongListAction(private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
                         private val playlist: userdefineplaylistEntity,
                         private val navigationobject: NavHostController
                         ) : () -> Unit {
    override fun invoke() {
        // Clearing first keeps ids from an earlier playlist out of the list.
        userdefineplaylistsongList.clear()
        for (index in getsongs.element.indices) {
            userdefineplaylistsongList.add(getsongs.element[index].song_id)
        }
        userdefineplaylistName = playlist.playlistname
        navigationobject.navigate(Screen.userdefineSongList.route)
    }
}
