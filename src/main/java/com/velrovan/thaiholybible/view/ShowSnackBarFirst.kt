package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

/**
 * Sets the "show snackbar" flag shared with the rest of
 * [newMyLibararyScreen].
 */
class ShowSnackBarFirst(
    private val showSnacBar: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the flag only; clearing it falls to whoever reads it.
     */
    override fun invoke() {
        showSnacBar.value = true
    }
}
