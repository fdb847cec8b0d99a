/*
 * Sets the shared themee colour string to black, "#000000", when invoked as a no-argument
 * callback.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState

class ThemeBlackAction(
    private val themee: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        themee.value = "#000000"

    }
}
