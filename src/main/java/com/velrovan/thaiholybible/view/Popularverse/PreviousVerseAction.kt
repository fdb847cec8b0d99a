/*
 * Moves the selected verse index back by one, leaving it unchanged when it is already zero.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState

class PreviousVerseAction(private val clickedindex: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        if (clickedindex.value != 0) {
            clickedindex.value -= 1
        }
    }
}
