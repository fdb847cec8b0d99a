/*
 * Flips notificationTime_dropDown on every call, fitting any place that expects a no-argument
 * callback.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object NotificationTimeDropDownAction : () -> Unit {
    override fun invoke() {
        //accessible Notification TimesDropDown
        notificationTime_dropDown.value =  !notificationTime_dropDown.value
    }
}
