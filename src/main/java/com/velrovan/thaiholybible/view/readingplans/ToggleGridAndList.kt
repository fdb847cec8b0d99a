/*
 * Switches between grid and list mode by inverting the package-level gridandlist_helper flag and
 * writing the result into the shared state, which recomposes its readers.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ToggleGridAndList(
    private val gridandlist: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {

    override fun invoke() {
        // After either branch, the helper flag and the state hold the same value.
        if (gridandlist_helper) {
            gridandlist_helper = false
            gridandlist.element.value = gridandlist_helper
        } else {
            gridandlist_helper = true
            gridandlist.element.value = gridandlist_helper
        }
    }
}
