/*
 * Callback that sets the caller-owned back-alert flag to true, which recomposes whatever reads it.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState

class ImageeditUiBackAlert(private val alertback: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        alertback.value = true
    }

}
