package com.velrovan.thaiholybible.view

/**
 * Close handler that hides the popupfestival dialog.
 */
internal object CalendarUi17 : () -> Unit {
    override fun invoke() {
        popupfestival.value = false
    }
}
