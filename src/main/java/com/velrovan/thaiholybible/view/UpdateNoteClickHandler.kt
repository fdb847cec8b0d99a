/*
 * Sends the current note text to onUpdateNote, read from state at invocation time, not at
 * construction.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class UpdateNoteClickHandler(
    private val onUpdateNote: (String) -> Unit,
    private val note: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        onUpdateNote(note.value)
    }
}
