package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

/**
 * Same logic as [ShowSnackBarFirst]: sets the shared `showSnacBar` flag.
 */
class ShowSnackBarSecond(
    private val showSnacBar: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the flag only; clearing it falls to whoever reads it.
     */
    override fun invoke() {
        showSnacBar.value = true
    }
}
