/*
 * Reads a chapter's verses aloud one at a time with Android text-to-speech and highlights the
 * range being spoken in the shared Compose text state. textToSpeech() saves the text and builds a
 * new engine. onInit then picks a language from shared preferences, speaks the saved content and
 * attaches a progress listener. That listener highlights the range being spoken within the verse
 * at tts_index. When a verse finishes, it moves tts_index on and calls textToSpeech() again, until
 * the last verse sets pause to false. Book, chapter, index, rate, pitch, pause and display text
 * are top-level values shared with other screens.
 */
package com.velrovan.thaiholybible.view.texttospeech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.pause
import com.velrovan.thaiholybible.view.pitch
import com.velrovan.thaiholybible.view.range
import com.velrovan.thaiholybible.view.start_for_text_sentences
import com.velrovan.thaiholybible.view.startsample
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.tts_index
import com.velrovan.thaiholybible.view.home.text
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own OnInitListener, so every engine built in textToSpeech() reports back to onInit
 * in this class.
 */
class texttospeechMainViewmodel:ViewModel(), TextToSpeech.OnInitListener {
    /**
     * Null before the first textToSpeech() call and again after onCleared; otherwise replaced on
     * each call.
     */
    var textToSpeech: TextToSpeech? = null
    var googleTtsPackage = "com.google.android.tts"
    val isSpeaking: Boolean
        get() = textToSpeech?.isSpeaking ?: false

    /**
     * Holds the text that onInit speaks once the engine is ready; textToSpeech() sets it before
     * building the engine.
     */
    var content = ""
    /**
     * Compose state set to true when synthesis of an utterance begins and reset to false by
     * pressNextChapter.
     */
    var syncCompleted by mutableStateOf(false)
    /**
     * Does nothing when context is null; rate and pitch are read from the shared range and pitch
     * values on each call.
     */
    fun textToSpeech(context: Context? = null, speckhWord: String) {
        context?.let {
            this.content = speckhWord
            // The previous engine is shut down before a new one is built, so this ViewModel keeps
            // one live engine.
            textToSpeech?.shutdown()
            textToSpeech = TextToSpeech(context, this, googleTtsPackage)
            textToSpeech!!.setSpeechRate(range.value.toFloat())
            textToSpeech!!.setPitch(pitch.value.toFloat())
            val myHashRender = HashMap<String, String>()
            // Every utterance uses the same id, so the listener callbacks cannot tell one verse
            // from another by id.
            myHashRender["utteranceId"] = "UniqueID"

            textToSpeech!!.speak(speckhWord, TextToSpeech.QUEUE_FLUSH, myHashRender)
        }
    }

    override fun onInit(status: Int) {

        println("Comming Inside view")
        // The verse ViewModel is scoped to the shared activity; with no activity it is null and
        // list stays null.
        var  verseViewModel: verse_viewModel? = utils.activity?.let {
            ViewModelProvider(it).get(verse_viewModel::class.java)
        }
        var list: List<verse>? = verseViewModel?.versebybook(utils.booknum.value,
            chapernum.value)
        // Only the codes ar, he-IL and ur change the language; any other stored code leaves the
        // engine's default locale.
        if (status == TextToSpeech.SUCCESS) {
            if (utils.activity?.let { utils.sharedHelper.getString(it, utils.texttospeechlanguagecode) } == "ar") {
                textToSpeech!!.language = Locale.forLanguageTag("ar")
            }

            if (utils.activity?.let { utils.sharedHelper.getString(it, utils.texttospeechlanguagecode) } == "he-IL") {
                textToSpeech!!.language = Locale.forLanguageTag("he-IL")
            }

            if (utils.activity?.let { utils.sharedHelper.getString(it, utils.texttospeechlanguagecode) } == "ur") {
                textToSpeech!!.language = Locale.forLanguageTag("ur")
            }

            val myHashRender = HashMap<String, String>()
            myHashRender["utteranceId"] = "UniqueID"
            // Speaks the content saved by textToSpeech() now that the engine reports success.
            textToSpeech!!.speak(content, TextToSpeech.QUEUE_FLUSH, myHashRender)

            textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(s: String) {
                    // Rate and pitch are reapplied only when the engine reports it is not
                    // speaking.
                    if (!textToSpeech!!.isSpeaking){
                        textToSpeech!!.setSpeechRate(range.value.toFloat())
                        textToSpeech!!.setPitch(pitch.value.toFloat())
                    }
                }

                override fun onBeginSynthesis(
                    utteranceId: String?,
                    sampleRateInHz: Int,
                    audioFormat: Int,
                    channelCount: Int
                ) {
                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
                    syncCompleted = true
                }


                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    super.onRangeStart(utteranceId, start, end, frame)
                    // The list is re-read on every range so that a change of book or chapter is
                    // picked up while speaking.
                    if (verseViewModel != null) {
                        list = verseViewModel?.versebybook(utils.booknum.value,
                            chapernum.value)
                    }
                    if(list!!.isNotEmpty()){
                        // Highlights only when end lies inside the verse text: for a 40-character
                        // verse and range 10 to 15, characters 10 to 14 are styled, since the end
                        // index is exclusive.
                        if (list!![tts_index.value].content.length > end) {
                            utils.activity?.runOnUiThread {
                                // Highlight the range currently being spoken
                                val builder = AnnotatedString.Builder()
                                builder.append(list!![tts_index.value].content)
                                if (start >= 0 && end >= 0) builder.addStyle(
                                    SpanStyle(
                                        background = Color(android.graphics.Color.parseColor("#fff3a6")),
                                        fontWeight = FontWeight.Bold
                                    ),
                                    if (list!![tts_index.value].content.length > end) {
                                        if (start >= 0) start else 0
                                    } else 0,
                                    if (list!![tts_index.value].content.length > end) end else list!![tts_index.value].content.length - 1
                                )
                                text.value = builder.toAnnotatedString()
                                start_for_text_sentences = start
                                // For start 10 and end 15 this stores 15 + 5 = 20, one range
                                // length past the end.
                                startsample.value = end + (end - start)
                            }
                        }
                    }
                }
                override fun onDone(s: String) {
                    textToSpeech!!.setSpeechRate(range.value.toFloat())
                    textToSpeech!!.setPitch(pitch.value.toFloat())
                    // On the last verse the list is reloaded and pause is cleared, so reading
                    // stops instead of advancing.
                    if (tts_index.value == list!!.size - 1) {
                        if (verseViewModel != null) {
                            list = verseViewModel?.versebybook(utils.booknum.value,
                                chapernum.value) as ArrayList<verse>
                        }
                        pause.value = false
                    } else {
                        if (textToSpeech != null) {
                            // Moves to the next verse, and textToSpeech() builds a fresh engine
                            // whose onInit speaks it and attaches a new listener; the display text
                            // shows the verse with no highlight until ranges arrive.
                            tts_index.value += 1
                            utils.activity?.let {
                                textToSpeech(
                                    it,
                                    list!![tts_index.value].content
                                )
                            }
                            text.value = AnnotatedString(list!![tts_index.value].content)
                        }
                    }
                }

                // Errors are ignored, so a failed utterance does not move on to the next verse.
                override fun onError(s: String) {}
            })
        }
    }

    /**
     * Stops the current utterance but keeps the engine, so later calls can still use it.
     */
    fun StopSpeech(){
        textToSpeech?.stop()
    }

    /**
     * Releases the engine when the ViewModel is cleared, and nulls it so later checks see no
     * engine.
     */
    override fun onCleared() {
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onCleared()
    }

    fun pressPrevChapter(
        mainActivity:MainActivity? = null,
        verse:String,
        scrollToTop: (()->Unit)? = null,
    ){

    }

    fun pressNextChapter(
        mainActivity:MainActivity? = null,
        verse:String,
        scrollToTop: (()->Unit)? = null,
    ) {
        // Acts only when an engine exists and an activity is given for the shared preferences.
        if (textToSpeech != null && mainActivity != null) {
            syncCompleted = false
            // When APPTYPE is not 2, the saved verse is reset to 0 and read back into tts_index,
            // the view scrolls to the top and the chapter number is saved.
            if (utils.APPTYPE != 2) {
                utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                text.value =
                    AnnotatedString(if (verse.isEmpty()) "" else verse)
                scrollToTop?.invoke()

                utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
                verseIndex.value = 0
            }
            actionHandle(verse, mainActivity)
        }
    }

    /**
     * Passes the value to setSpeechRate, changing speed rather than pitch on the current engine.
     */
    fun setPictchRate(pitch: Float) {
        textToSpeech?.setSpeechRate(pitch)
    }

    /**
     * When pause is false, this stops speech and only shows the text; when pause is true, it
     * restarts reading at verse 0 with a new engine.
     */
    fun actionHandle(textvalue: String, mainActivity: MainActivity) {
        if (!pause.value) {
            textToSpeech?.stop()
            tts_index.value = 0
            text.value = AnnotatedString(if (textvalue.isEmpty()) "" else textvalue)
        } else {
            if (textToSpeech != null) {
                tts_index.value = 0
                textToSpeech?.stop()
                textToSpeech(mainActivity, textvalue)
            }
        }
    }
}
