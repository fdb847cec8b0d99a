/*
 * Toggles the current song's favourite status through the song details view model, then re-reads
 * the stored status into the screen state and shows a toast.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

import java.util.Calendar

internal class FavouriteToggleAction(
    private val songLiked: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
    private val songDetailListViewModel: songListDetails_viewmodel,
    private val songId: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<String>>,
    private val mainActivity: MainActivity
) : () -> Unit {

    override fun invoke() {
        // One timestamp is taken before the branch, so whichever call runs is stamped with the
        // moment of the tap.
        val currentTimeInMillis = Calendar.getInstance().timeInMillis
        if (songLiked.element.value) {
            songDetailListViewModel.unfavouriteSong(
                songId.element.value,
                currentTimeInMillis
            )
            // The flag is set from the view model's query rather than simply negated, so the
            // screen shows what the view model reports after the update, not what the tap
            // intended.
            songLiked.element.value =
                songDetailListViewModel.ifTheSongIsFaved(songId.element.value)
            com.velrovan.thaiholybible.view.utils.ToastMessage(
                mainActivity,
                "Unfavourite Successfully"
            )
        } else {
            songDetailListViewModel.favouriteSong(
                songId.element.value,
                currentTimeInMillis
            )
            songLiked.element.value =
                songDetailListViewModel.ifTheSongIsFaved(songId.element.value)
            com.velrovan.thaiholybible.view.utils.ToastMessage(
                mainActivity,
                "Favourite Successfully"
            )
        }
    }
}
