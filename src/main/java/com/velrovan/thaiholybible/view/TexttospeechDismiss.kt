/*
 * Click handler that sets the given visible state to false when invoked.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class TexttospeechDismiss(
    private val visible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visible.value = false
    }
}
