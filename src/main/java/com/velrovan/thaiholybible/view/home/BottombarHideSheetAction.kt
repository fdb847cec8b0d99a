/*
 * Makes the same audio-UI choice as BottombarHideAudioAction: it reads the six stored audio-bible
 * and text-to-speech settings and then sets audiovisibale, sets chooseaudiotexttospeechsheet, or
 * sets neither. Unlike that action, it makes no call on timerViewModel.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.utils

/**
 * As a () -> Unit object it can be handed directly to a click handler.
 */
object BottombarHideSheetAction :()->Unit {
    override fun invoke() {
        // Null settings count as length 0. Each read forces utils.activity with !!, so invoking
        // the action while no activity is set throws.
        if ((utils.sharedHelper.getString(utils.activity!!, utils.audiobibleisenable)?.length
                ?: 0) > 0
            && (utils.sharedHelper.getString(utils.activity!!, utils.audio_bible_baseurl)?.length
                ?: 0) > 0
            && (utils.sharedHelper.getString(utils.activity!!, utils.audio_bible_basepath_type)?.length
                ?: 0) > 0
            && utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            ) != "0"
            && (utils.sharedHelper.getString(utils.activity!!, utils.texttospeechisenable)?.length
                ?: 0) == 0
            && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechlanguagecode
            )?.length
                ?: 0) == 0
            && utils.sharedHelper.getString(utils.activity!!, utils.texttospeechisenable) == "0"
        ) {
            // Only ever sets the flag to true; resetting it is left to whoever reads it.
            audiovisibale.value = true
        } else if ((utils.sharedHelper.getString(
                utils.activity!!,
                utils.audiobibleisenable
            )?.length
                ?: 0) == 0
            && (utils.sharedHelper.getString(utils.activity!!, utils.audio_bible_baseurl)?.length
                ?: 0) == 0
            && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.audio_bible_basepath_type
            )?.length
                ?: 0) == 0
            && utils.sharedHelper.getString(utils.activity!!, utils.audiobibleisenable) == "0"
            && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            )?.length
                ?: 0) > 0
            && (utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechlanguagecode
            )?.length
                ?: 0) > 0
            && utils.sharedHelper.getString(
                utils.activity!!,
                utils.texttospeechisenable
            ) != "0"
        ) {
            // only text-to-speech is configured: no chooser sheet
        } else {
            // Taken whenever the settings match neither earlier test.
            chooseaudiotexttospeechsheet.value = true
        }
    }
}
