/*
 * Closes the snooze drop-down by clearing its shared visibility flag.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object CloseSnoozeDropDown : () -> Unit {
    override fun invoke() {
        snoozeDoggle_dropDown.value = false
    }
}
