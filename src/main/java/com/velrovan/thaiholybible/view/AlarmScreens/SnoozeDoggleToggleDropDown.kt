/*
 * Toggles the snooze drop-down only while snooze is on; checked is ignored.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object SnoozeDoggleToggleDropDown : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (snoozeDoggle.value) {
            snoozeDoggle_dropDown.value =
                !snoozeDoggle_dropDown.value
        }
    }
}
