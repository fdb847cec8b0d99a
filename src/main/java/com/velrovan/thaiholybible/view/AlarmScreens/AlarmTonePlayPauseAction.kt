/*
 * Toggles the shared player between play and pause and flips the playpause flag, where true means
 * playing. Online, a missing local tone first checks showRationale and raises the
 * storage-permission dialog instead of toggling; a present tone toggles directly. Offline, only a
 * tone already saved in the directory can be toggled, and a missing one shows a connection toast.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

internal class AlarmTonePlayPauseAction(
    private val mainActivity: MainActivity,
    private val directory: kotlin.jvm.internal.Ref.ObjectRef<java.io.File>,
    private val showRationale: Boolean,
    private val openStoragePermission: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
    private val playpause: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke(): Unit {
        if (checkForInternet(mainActivity)) {
            // The path is <directory>/<tempSongIdForAlarmTone>.mp3, the same layout the item tap
            // checks.
            val file = java.io.File(directory.element.absolutePath + "/" + tempSongIdForAlarmTone + ".mp3")
            if (!file.exists()) {
                if (showRationale) {
                    openStoragePermission.element.value = true
                } else {
                    if (utils.exoPlayer != null) {
                        // A true flag pauses and a false flag plays, so each tap alternates the
                        // two.
                        if (playpause.element.value) {
                            utils.exoPlayer!!.pause()
                        } else {
                            utils.exoPlayer!!.play()
                        }
                    }
                    // The flag flips whether or not a player exists.
                    playpause.element.value = !playpause.element.value
                }
            } else {
                // Check if exoplayer is initialized using utils
                if (utils.exoPlayer != null) {
                    if (playpause.element.value) {
                        utils.exoPlayer!!.pause()
                    } else {
                        utils.exoPlayer!!.play()
                    }
                }
                playpause.element.value = !playpause.element.value
            }
        } else {
            val file =
                java.io.File(directory.element.absolutePath + "/" + tempSongIdForAlarmTone + ".mp3")
            // With no connection, only a saved file can be played.
            if (file.exists()) {
                if (showRationale) {
                    openStoragePermission.element.value = true
                } else {
                    // Check if exoplayer is initialized using utils
                    if (utils.exoPlayer != null) {
                        if (playpause.element.value) {
                            utils.exoPlayer!!.pause()
                        } else {
                            utils.exoPlayer!!.play()
                        }

                    }
                    playpause.element.value = !playpause.element.value

                }
            } else {
                utils.ToastMessage(
                    mainActivity,
                    "Please Check your internet connection..."
                )
            }
        }
    }

}
