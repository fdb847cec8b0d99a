/*
 * Keyboard action handler that does nothing, so the IME action key never submits the comment.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.foundation.text.KeyboardActionScope

internal object EmptyKeyboardAction : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        // No action for keyboard submit
    }
}
