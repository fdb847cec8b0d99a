/*
 * Queues the song whose id is in tempSongId: it loads that song's details through the view model,
 * closes the song menu, passes the song's URL, name and id to the shared playlist object's
 * songAddtoqueue, and shows a short toast.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.widget.Toast
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class AddSongToQueueAction (
    private val songlistdetailsViewmodel: songListDetails_viewmodel,
    private val mainActivity:MainActivity
) : () -> Unit {
    override fun invoke() {
        // tempSongId must already hold the selected song's id when invoke runs.
        val songdatas: songDetailList =
            songlistdetailsViewmodel.getAlldatasBy_songId(tempSongId.value)
        moreAboutSong.value = false
        utils.playListObject.songAddtoqueue(
            songdatas.song_mp3_url,
            songdatas.song_name,
            songdatas.song_id
        )
        Toast.makeText(
            mainActivity,

            mainActivity.resources.getString(R.string.add_to_queue),
            Toast.LENGTH_SHORT
        ).show()
    }
}
