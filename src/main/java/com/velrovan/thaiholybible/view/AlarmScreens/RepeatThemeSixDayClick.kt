/*
 * Click handler for a repeat-day row that follows the same steps as RepeatDayClick. It replaces
 * the day's entry in dayList with a new dayEnable of the opposite state. Enabling first asks the
 * view model for a day-and-time clash and shows a toast instead of changing anything when one is
 * found.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

// Toggles a repeat day; enabling is refused when that day and time is already taken by an alarm.
internal class RepeatThemeSixDayClick(
    val item: dayEnable,
    val alarmClockViewModelObj: alarmclock_viewModel,
    val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Turning an enabled day off is never checked against other alarms.
        if (item.enable) {
            // Remove-then-insert at the same index keeps the day in its original place in dayList.
            val position = dayList.indexOf(item)
            val enabled = dayEnable(item.day, enable = false)
            dayList.remove(element = item)
            dayList.add(index = position, element = enabled)
        } else {
            // A non-empty idsList sends its first id to the check; otherwise the id-less check
            // runs.
            if (!idsList.isNullOrEmpty()) {
                if (checkIftheDayIsAndTimeIsAlreadySelected(
                        item.day,
                        alarmClockViewModelObj,
                        idsList.first()
                    )
                ) {
                    utils.ToastMessage(mainActivity,"Already Selected")
                } else {
                    val position = dayList.indexOf(item)
                    val enabled = dayEnable(item.day, enable = true)
                    dayList.remove(element = item)
                    dayList.add(index = position, element = enabled)
                }
            } else {
                if (checkIftheDayIsAndTimeIsAlreadySelectedwithoutId(
                        item.day,
                        alarmClockViewModelObj
                    )
                ) {
                    utils.ToastMessage(mainActivity,"Already Selected")
                } else {
                    val position = dayList.indexOf(item)
                    val enabled = dayEnable(item.day, enable = true)
                    dayList.remove(element = item)
                    dayList.add(index = position, element = enabled)
                }
            }

        }
    }

}
