/*
 * Handles a tap on an alarm tone entry, based on whether its mp3 already sits in the tone
 * directory. If it is there, the tap either raises the storage-permission dialog when
 * showRationale is set, or picks the tone as userSelectedUri, pauses the shared player and closes
 * both the song screen and the music sheet. If it is missing and the device is online, the tap
 * hands a DownloadAlarmTone job to storagePermission. Every other path shows a toast. Each
 * Ref.ObjectRef is read through .element when the tap runs, so any reassignment made after
 * construction is picked up.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

internal class AlarmToneItemClick(
    private val directory: kotlin.jvm.internal.Ref.ObjectRef<java.io.File>,
    private val showRationale: Boolean,
    private val openStoragePermission: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
    private val mainActivity: MainActivity,
    private val file: java.io.File,
    private val songPlayScreen: androidx.compose.runtime.MutableState<Boolean>,
    private val percentage: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Int>>,
) : () -> Unit {
    override fun invoke(): Unit {
        // The path is <directory>/<tempSongIdForAlarmTone>.mp3; an id of 42 gives ".../42.mp3".
        val toneFile = java.io.File(directory.element.absolutePath + "/" + tempSongIdForAlarmTone + ".mp3")
        if (toneFile.exists()) {
            if (showRationale) {
                openStoragePermission.element.value = true
            }else{

                userSelectedUri = tempSongIdForAlarmTone
                // This requires utils.exoPlayer to be set, because the !! throws when it is null.
                utils.exoPlayer!!.pause()
                songPlayScreen.value = false
                musicSheetOpen = false
            }
        } else if (checkForInternet(mainActivity)) {
            if (checkForInternet(mainActivity) && !file.exists()) {
                // Runs only when the separate file argument does not exist; the download receives
                // the directory, the percentage state and the song screen state.
                storagePermission(
                    mainActivity,
                    openStoragePermission.element,
                    DownloadAlarmTone(
                        directory.element,
                        mainActivity,
                        percentage.element,
                        songPlayScreen
                    )
                )
            } else if (checkForInternet( mainActivity) && directory.element.exists()) {
                // Reached online when file exists and the directory exists.
                utils.ToastMessage( mainActivity, mainActivity.resources.getString(R.string.Audio_Already_Download))
            } else if (!checkForInternet(mainActivity) && directory.element.exists()) {
                utils.ToastMessage( mainActivity, mainActivity.resources.getString(R.string.Audio_Already_Download))
            } else {
                utils.ToastMessage( mainActivity, mainActivity.resources.getString(R.string.Please_check_your_internet_Connection))
            }
        } else {
            utils.ToastMessage( mainActivity, "Please Check Your Internet Connection")
        }
    }

}
