/*
 * Stores the title only when it is 25 characters or fewer.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object SetAlarmTitleIfShortFirst : (String) -> Unit {
    override fun invoke(title: String) {
        if (title.length <= 25) {
            alarmTitle = title
        }
    }
}
