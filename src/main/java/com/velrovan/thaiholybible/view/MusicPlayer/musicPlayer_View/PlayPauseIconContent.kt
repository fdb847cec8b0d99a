/*
 * Composable that forwards its arguments to playPauseIcon, passing mainActivity twice: as the
 * third argument and again as the last.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

@Composable
fun PlayPauseIconContent(
    exoplayerplaypauseStatus: MutableState<Boolean>,
    loader: Boolean,
    mainActivity: MainActivity,
    songDetailListviewmodel: songListDetails_viewmodel
) {
    playPauseIcon(
        exoplayerplaypauseStatus,
        loader,
        mainActivity,
        songDetailListviewmodel,
        mainActivity,
    )
}
