/*
 * Sets the shared selected-tab state to 0 each time it is invoked as a no-argument function.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

/**
 * Selects tab 0.
 */
class SelectTabZeroAction(
    private val selectedTab: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = 0
    }
}
