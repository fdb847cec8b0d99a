/*
 * Stores the snooze time at index i and closes the drop-down.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class SelectSnoozeTimeItem(private val i: Int) : () -> Unit {
    override fun invoke() {
        snoozetimeselect = listofSnoozeTime[i]
        snoozeDoggle_dropDown.value = false
    }
}
