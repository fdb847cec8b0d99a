/*
 * Opens a dropdown by writing true into the shared MutableState.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class ShowDropDownAction(
    private val openDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDropDown.value = true
    }
}
