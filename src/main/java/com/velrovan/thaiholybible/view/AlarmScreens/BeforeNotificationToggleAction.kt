/*
 * Flips the before-alarm flag and, when it ends up on, also flips the notification-time dropdown.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object BeforeNotificationToggleAction : (Boolean) -> Unit {
    /**
     * The Boolean argument is unused; the new state comes from negating the current one.
     */
    override fun invoke(it: Boolean) {
        setbeforeAlarmDoggle.value = !setbeforeAlarmDoggle.value ;
        //accessible Notification TimesDropDown on enable setbeforeAlarmDoggle
        if(setbeforeAlarmDoggle.value){
            notificationTime_dropDown.value =  !notificationTime_dropDown.value
        }

    }
}
