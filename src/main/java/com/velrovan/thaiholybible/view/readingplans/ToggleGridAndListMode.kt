/*
 * Flips the grid/list mode each time it is invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState

internal class ToggleGridAndListMode(
    private val gridandlist: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The package-level flag is inverted and then copied into the state, so both always hold
        // the same value.
        if (gridandlist_helper) {
            gridandlist_helper = false
            gridandlist.value = gridandlist_helper
        } else {
            gridandlist_helper = true
            gridandlist.value = gridandlist_helper
        }
    }
}
