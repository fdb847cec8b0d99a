/*
 * Handles the notification-sound switch by putting the new value into UI state, calling recreate,
 * flipping the stored Notification_Custome_Sound_off flag and giving channelname a new value.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

import java.util.Calendar

internal class NotificationSoundOffToggle(private val notificationSoundOffDoggle: MutableState<Boolean>, private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        notificationSoundOffDoggle.value = it
        recreate(activity)
        if(!utils.sharedHelper.getBoolean(activity!!, "Notification_Custome_Sound_off")){
            // Notification sound off
            utils.sharedHelper.putBoolean(activity!!, "Notification_Custome_Sound_off", true)
            // Both branches set channelname to the current epoch milliseconds as text, e.g. a
            // reading of 1234 gives "1234", so each toggle yields a different name.
            channelname = Calendar.getInstance().getTimeInMillis().toString() +""
        }else{
            // Notification sound on
            channelname = Calendar.getInstance().getTimeInMillis().toString() +""
            utils.sharedHelper.putBoolean(activity!!, "Notification_Custome_Sound_off", false)
        }

    }

}
