package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

/**
 * Selects tab 0; a second copy of [SelectTabZeroAction].
 */
class SelectTabZeroAction2(
    private val selectedTab: MutableState<Int>
) : () -> Unit {
    /**
     * Attached as a click handler; it writes the same fixed index as SelectTabZeroAction.
     */
    override fun invoke() {
        selectedTab.value = 0
    }
}
