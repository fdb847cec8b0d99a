/*
 * Reads six audio-bible and text-to-speech settings through utils.sharedHelper and, by testing
 * whether each is present and whether the enable flags equal "0", sets either audiovisibale or
 * chooseaudiotexttospeechsheet, or neither. After the branch it calls holdAdsPopupisOpen on
 * timerViewModel when that is non-null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.utils

/**
 * Implementing () -> Unit lets the object be passed wherever a plain click lambda is expected.
 */
object BottombarHideAudioAction : () -> Unit {
    override fun invoke() {
        // A missing setting counts as length 0 through ?: 0. Every read unwraps utils.activity
        // with !!, so the call throws NullPointerException when no activity is set.
        if ((utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            )?.length ?: 0) > 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.audio_bible_baseurl
            )?.length
                ?: 0) > 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.audio_bible_basepath_type
            )?.length ?: 0) > 0 && utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            ) != "0" && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            )?.length ?: 0) == 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechlanguagecode
            )?.length ?: 0) == 0 && utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            ) == "0"
        ) {
            // Only sets the shared flag to true; nothing here sets it back to false.
            audiovisibale.value = true
        } else if ((utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            )?.length ?: 0) == 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.audio_bible_baseurl
            )?.length
                ?: 0) == 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.audio_bible_basepath_type
            )?.length ?: 0) == 0 && utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            ) == "0" && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            )?.length ?: 0) > 0 && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechlanguagecode
            )?.length ?: 0) > 0 && utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            ) != "0"
        ) {
            // only text-to-speech is configured: no chooser sheet
        } else {
            // Reached by every combination of settings that neither test above matches.
            chooseaudiotexttospeechsheet.value = true
        }
        // Runs after whichever branch was taken, including the empty one; ?. skips the call when
        // timerViewModel is null.
        timerViewModel?.holdAdsPopupisOpen()
    }
}
