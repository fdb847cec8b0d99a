/*
 * Writes white, "#FFFFFF", into the shared themee colour string each time the callback is invoked.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState

class ThemeWhiteAction(private val themee: MutableState<String>)  : () -> Unit {
    override operator fun invoke() {
        themee.value = "#FFFFFF"
    }
}
