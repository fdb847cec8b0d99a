/*
 * Closes a dropdown by writing false into the shared MutableState that Compose observes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class HideDropDownAction(
    private val openDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDropDown.value = false
    }
}
