/*
 * Hides the month popup with the "MonthOff"/false pair used elsewhere.
 */
package com.velrovan.thaiholybible.view

internal val monthPopupCloseAction: () -> Unit = {
    popup2.value = "MonthOff"
    popup.value = false
}
