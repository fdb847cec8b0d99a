/*
 * Audio settings: a base path and its type, then for Android and iOS separately the MP3 and
 * text-to-speech switches and the speech language code, all as strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.audiobible

data class BibleAudioInfo(
    val audio_basepath: String,
    val audio_basepath_type: String,
    val is_show_mp3_audio: String,
    val is_text_to_speech_available_android: String,
    val text_to_speech_language_code_android: String,
    val is_show_mp3_audio_ios: String,
    val is_text_to_speech_available_ios: String,
    val text_to_speech_language_code_ios: String
)
