/*
 * Handles the notification-off switch by putting the new value into UI state, calling recreate,
 * then flipping the stored Notification_Off_Object flag.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

internal class NotificationOffToggle(private val notificationOffDoggle: MutableState<Boolean>, private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        notificationOffDoggle.value = it
        recreate(activity)

        // The saved flag is inverted from its own stored value, not set from the switch value
        // received.
        if( utils.sharedHelper.getBoolean(activity!!, "Notification_Off_Object"))
            utils.sharedHelper.putBoolean(activity!!,
                "Notification_Off_Object", false)
        else
            utils.sharedHelper.putBoolean(activity!!,
                "Notification_Off_Object", true)

    }

}
