/*
 * Sets the shared alert_displayer flag to false when invoked as a no-argument callback.
 */
package com.velrovan.thaiholybible.view

object CalendarAlertDismissNested : () -> Unit {
    override fun invoke() {
        alert_displayer.value = false
    }
}
