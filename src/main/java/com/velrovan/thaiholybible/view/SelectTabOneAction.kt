/*
 * Sets the shared selected-tab state to 1 each time it is invoked as a no-argument function.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

/**
 * Selects tab 1.
 */
class SelectTabOneAction(
    private val selectedTab: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = 1
    }
}
