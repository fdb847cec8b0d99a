/*
 * Writes each new note text into the note state, for use as a text change callback.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class NoteTextChangeHandler(
    private val note: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        note.value = it
    }
}
