/*
 * Toggles a song's favourite status from the song menu. It reads the current state from favedStaus
 * and asks the view model to unfavourite or favourite tempSongId, stamped with one timestamp. It
 * then shows a matching toast, reads the status back from the view model and hides the sheet,
 * whose visibility moreAboutSong drives.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import java.util.Calendar

class SongMenuToggleFavourite(
    private val favedStaus: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val songListDetailsViewmodel: songListDetails_viewmodel
    ) : () -> Unit
{
    override fun invoke() {
        // One timestamp is taken before the branch and serves whichever view model call runs.
        val timeInMillis = Calendar.getInstance().timeInMillis

        // This is set on every tap, before either branch runs.
        temppopupopen.value = true
        if (favedStaus.value == true) {
            Toast.makeText(
                mainActivity,
                mainActivity.resources.getString(R.string.label_remove_from_favourites),
                Toast.LENGTH_SHORT
            ).show()
            songListDetailsViewmodel.unfavouriteSong(
                tempSongId.value,
                timeInMillis
            )
            // The status is read back rather than flipped locally, so the heart icon shows what
            // the view model reports after the change.
            favedStaus.value = songListDetailsViewmodel.ifTheSongIsFaved(tempSongId.value)
            moreAboutSong.value = false
        } else {

            songListDetailsViewmodel.favouriteSong(
                tempSongId.value,
                timeInMillis
            )

            Toast.makeText(
                mainActivity,
                mainActivity.resources.getString(R.string.label_Added_To_Favourites),
                Toast.LENGTH_SHORT
            ).show()

            favedStaus.value = songListDetailsViewmodel.ifTheSongIsFaved(tempSongId.value)
            moreAboutSong.value = false

        }

    }
}
