/*
 * Handles the keyboard Done action by hiding the soft keyboard, which is skipped when no
 * controller is available, and then clearing focus so the field loses its cursor.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
internal class KeyboardDoneActionLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(kc: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }

}
