/*
 * Invoking it sets the shared dropdown-open state to true, opening it.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState

class OpenDropdownAction(private val dropopen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dropopen.value = true
    }
}
