/*
 * Flips the snooze flag and ignores checked; turning it off resets snoozetimeselect to 3 and hides
 * the drop-down, while turning it on opens it.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object SnoozeDoggleSwitch : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        snoozeDoggle.value = !snoozeDoggle.value
        if (!snoozeDoggle.value) {
            snoozetimeselect = 3
            snoozeDoggle_dropDown.value = false
        } else {
            snoozeDoggle_dropDown.value = true
        }
    }
}
