/*
 * Moves the selection to this tile and keeps the old one in previous_index. If index 2 is selected
 * and the user taps 5, previous_index becomes 2 and imageindex becomes 5.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils

internal class ChooseImageSelectAction(
    private val imageindex: MutableState<Int?>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // When nothing is selected yet, the tap does nothing.
        if (imageindex.value != null) {
            utils.position = 0
            previous_index = imageindex.value!!
            imageindex.value = index
        }
    }
}
