/*
 * Handles the keyboard's done action by hiding the software keyboard and then clearing focus from
 * the focused field.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardDoneAction(private val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(onDone: KeyboardActionScope) {
        // The controller may be null, in which case hiding is skipped.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
