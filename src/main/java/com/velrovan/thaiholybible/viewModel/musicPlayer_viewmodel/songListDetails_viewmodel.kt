package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.utils

class songListDetails_viewmodel(application: Application) : AndroidViewModel(application) {

    // The song with this id in the list being played, or null.
    fun getAlldatasBy_songId(songId: String): songDetailList? = utils.musicListget.firstOrNull { it.song_id == songId }
}
