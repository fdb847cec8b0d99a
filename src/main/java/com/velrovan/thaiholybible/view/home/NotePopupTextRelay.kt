/*
 * Forwards each string it receives, unchanged, to the wrapped note popup handler.
 */
package com.velrovan.thaiholybible.view.home

internal data class NotePopupTextRelay(val notePopupEventHandler: (String) -> Unit): (String) -> Unit {
    override fun invoke(it: String) {
        notePopupEventHandler.invoke(it)
    }
}
