/*
 * Invoking it sets the shared dropdown-open state to false, closing it.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState

class CloseDropdownAction(private val dropopen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dropopen.value = false
    }
}
