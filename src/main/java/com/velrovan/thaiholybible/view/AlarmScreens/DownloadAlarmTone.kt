/*
 * A callback that downloads the tone picked by the last row click into the given directory, using
 * the shared URL and id.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.downloadFromUrl2
import com.velrovan.thaiholybible.view.utils
import java.io.File

class DownloadAlarmTone(
    private val directory: File,
    private val mainActivity: MainActivity,
    private val percentage: MutableState<Int>,
    private val songPlayScreen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Download progress goes into percentage. On completion the tone id becomes the selected
        // tone, playback pauses, and both the play screen and the music sheet close.
        downloadFromUrl2(tempSongUrlForAlarmTone, tempSongIdForAlarmTone, directory, {percentage.value = it}, {
            userSelectedUri = tempSongIdForAlarmTone
            utils.exoPlayer!!.pause()
            songPlayScreen.value = false
            musicSheetOpen = false
        })

        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
    }
}
