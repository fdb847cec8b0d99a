/*
 * Keyboard action handler that hides the soft keyboard. When no controller is available it does
 * nothing.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class HideKeyboardOnDone(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
