/*
 * Click handler for the 2 speech rate. It records "2" in range and, if the view model holds an
 * engine, restarts speech of the indexed verse at that rate, then sets visible to false.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel

import kotlin.jvm.internal.Ref

internal class TexttospeechRate2(
    private val viewmodel: texttospeechMainViewmodel,
    private val activity: MainActivity,
    private val list: Ref.ObjectRef<List<verse>>,
    private val index: MutableState<Int>,
    private val visible: MutableState<Boolean>
) : Function0<Unit> {
    // Switches the speech rate and restarts reading the current verse
    override fun invoke() {
        if (range.value != "2") {
            range.value = "2"
            if (viewmodel.textToSpeech != null) {
                viewmodel.textToSpeech?.stop()
                // Calling stop before setSpeechRate ends the current speech so that the next call
                // starts at the new rate.
                viewmodel.textToSpeech?.setSpeechRate(range.value.toFloat())
                viewmodel.textToSpeech(activity, if (list.element.size > index.value && index.value != -1) list.element[index.value].content else "")
                visible.value = false
            }
        } else {
            // Already at rate 2, so the click only sets visible to false.
            visible.value = false
        }
    }
}
