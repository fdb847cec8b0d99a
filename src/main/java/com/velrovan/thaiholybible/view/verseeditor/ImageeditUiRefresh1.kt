/*
 * Callback that sets the caller's refresh flag to true so its readers recompose.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState

class ImageeditUiRefresh1(private val refresh: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        refresh.value = true
    }

}
