/*
 * Looks up one song by the current id, copies its name, image, id and movie name into shared
 * state, and then sets moreAboutSong.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

internal class SongDetailsLoadAction(
    private val songDetailListViewModel: songListDetails_viewmodel,
    private val songId: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<String>>
) : () -> Unit {

    override fun invoke() {
        // The !! throws if the view model finds no song for the id.
        val details = songDetailListViewModel.getSingleSongDetails(songId.element.value)!!
        tempSongName.value = details.song_name
        tempSongImage.value = details.song_image
        tempSongId.value = details.song_id
        tempmovieName.value = details.movie_name
        moreAboutSong.value = true
    }
}
