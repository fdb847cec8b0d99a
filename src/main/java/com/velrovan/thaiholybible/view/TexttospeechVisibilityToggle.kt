/*
 * Binds one Boolean state, so a single instance can serve as a show/hide click handler passed
 * around as a plain Function0.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class TexttospeechVisibilityToggle(
    private val visible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Each call flips visibility, so two calls restore the original state.
        visible.value = !visible.value
    }
}
