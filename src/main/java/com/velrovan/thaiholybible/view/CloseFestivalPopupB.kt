/*
 * Invoking it sets the shared popupfestival state to false, which closes that popup.
 */
package com.velrovan.thaiholybible.view

/**
 * Close handler that hides the popupfestival dialog.
 */
internal object CloseFestivalPopupB : () -> Unit {
    override fun invoke() {
        popupfestival.value = false
    }
}
