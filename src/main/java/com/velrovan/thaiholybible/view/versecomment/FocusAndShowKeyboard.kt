/*
 * Waits 100 ms, then focuses the field behind the requester; it shows the soft keyboard only when
 * a controller exists.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun focusAndShowKeyboard(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    delay(100)
    focusRequester.requestFocus()
    keyboardController?.show()
}
