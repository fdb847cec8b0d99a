/*
 * Passed to popUpTo by CalendarNavOptions; setting saveState is its only effect on the builder.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.PopUpToBuilder

internal object CalendarNavOptionsPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Back-stack entries popped here keep their saved state for a later restore.
        popUpTo.saveState = true
    }
}
