/*
 * Invoking it sets the shared popupfestival1 state to false, closing that popup.
 */
package com.velrovan.thaiholybible.view

/**
 * Close handler that hides the popupfestival1 dialog.
 */
internal object CloseOtherFestivalPopupA : () -> Unit {
    override fun invoke() {
        popupfestival1.value = false
    }
}
