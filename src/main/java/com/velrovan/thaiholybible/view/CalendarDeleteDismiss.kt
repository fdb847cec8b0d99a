/*
 * Sets the shared delete flag to false when invoked, with no other effect.
 */
package com.velrovan.thaiholybible.view

object CalendarDeleteDismiss: () -> Unit {
    override fun invoke() {
        delete.value = false
    }
}
