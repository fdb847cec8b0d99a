/*
 * Draws one alarm tone row, and a click on it loads that tone for preview. The click saves the
 * tone's URL, name and id in shared variables, which DownloadAlarmTone reads. It then opens the
 * play screen and loads the tone from a local file or through the playlist object.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.google.android.exoplayer2.MediaItem
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import java.io.File

@Composable
fun LazyItemScope.AlarmToneItemContent(
    items: List<alarmToneSong>,
    position: Int,
    isDark: Boolean,
    theme: Color,
    mainActivity: MainActivity,
    songPlayScreen: MutableState<Boolean>,
    indexS: MutableState<Int>
) {
    val item = items[position]
    val songUrl = items[position].songMp3URL
    val songName = items[position].songName
    val songId = items[position].songID
    AlarmToneItem(

        {
            // A downloaded tone is looked up as AlarmTone/<songId>.mp3 under the OBB directory, so
            // id 7 maps to AlarmTone/7.mp3.
            val file = File(mainActivity.obbDir.absolutePath + "/AlarmTone/" + "$songId" + ".mp3")
            tempSongUrlForAlarmTone = songUrl
            tempSongNameForAlarmTone = songName
            tempSongIdForAlarmTone = songId
            songPlayScreen.value = true
            // Play the downloaded tone if present, otherwise stream it when online
            if (file.exists()) {
                val mediaItem = MediaItem.fromUri(Uri.parse(file.absolutePath))
                // The player is asserted non-null here, so utils.exoPlayer must exist before a row
                // is clicked.
                utils.exoPlayer!!.setMediaItem(mediaItem)
            } else if (checkForInternet(mainActivity)) {
                utils.playListObject.replaceSongToCurrentPlayingSong(
                    tempSongUrlForAlarmTone,
                    tempSongNameForAlarmTone,
                    tempSongIdForAlarmTone,
                    mainActivity
                )
            }
        }, item, isDark, theme, position, indexS.value
    )


}
