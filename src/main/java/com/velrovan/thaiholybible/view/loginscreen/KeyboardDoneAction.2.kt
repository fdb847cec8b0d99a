/*
 * Keyboard action handler that dismisses the soft keyboard and removes focus from the focused
 * field.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDoneAction(private  val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager): (KeyboardActionScope.() -> Unit) {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // The controller may be null, in which case only the focus is cleared.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
