/*
 * Sets the month mode in popup2 before raising the shared popup flag.
 */
package com.velrovan.thaiholybible.view

internal object OpenMonthPopup : () -> Unit {
    override fun invoke() {
        popup2.value = "MonthOn"
        popup.value = true
    }
}
