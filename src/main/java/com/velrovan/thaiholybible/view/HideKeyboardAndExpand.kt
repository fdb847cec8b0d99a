/*
 * Hides the soft keyboard when a controller is present, then sets expanded to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAndExpand(
    private val keyboardController: SoftwareKeyboardController?,
): () -> Unit{
    override fun invoke() {
        keyboardController?.hide()
        expanded.value = true
    }
}
