/*
 * Stores the user's own playlists, which are addressed by name. It adds a song row, reads one
 * playlist's songs or every row, and deletes either a whole playlist or a single song from it.
 */
package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

// The playlists the user made (userdefineplaylist_dao)
class userdefineplayList_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).userdefineplaylistDao()

    fun insertplaylistSong(song: userdefineplaylistEntity) = dao.insertplaylistSong(song)

    /**
     * The same entity type serves both this per-playlist read and getallplaylists.
     */
    fun getallplaylistsongs(playlistname: String): List<userdefineplaylistEntity> = dao.getallplaylistsongs(playlistname)

    fun getallplaylists(): List<userdefineplaylistEntity> = dao.getallplaylists()

    /**
     * Takes only the name, while deleteplaylistSong needs the song id as well.
     */
    fun deleteplaylist(playlistname: String) = dao.deleteplaylist(playlistname)

    fun deleteplaylistSong(playlistname: String, songId: String) = dao.deleteplaylistSong(playlistname, songId)
}
