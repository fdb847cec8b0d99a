/*
 * Sets the year mode in popup2 before raising the shared popup flag.
 */
package com.velrovan.thaiholybible.view

internal object OpenYearPopup : () -> Unit {
    override fun invoke() {
        popup2.value = "YearOn"
        popup.value = true
    }
}
