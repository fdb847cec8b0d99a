/*
 * Click handler for one repeat-day row: it swaps that day's entry in the shared dayList for a new
 * dayEnable with the opposite state. Turning a day off needs no check. Turning it on first asks
 * the view model whether that day and time are already taken. If they are, a toast is shown and
 * the list is left as it was.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

// Toggles a repeat day; enabling is refused when that day and time is already taken by an alarm.
internal class RepeatDayClick(
    val item: dayEnable,
    val alarmClockViewModelObj: alarmclock_viewModel,
    val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Disabling is never blocked; only enabling goes through the clash check.
        if (item.enable) {
            // Removing the old entry and inserting its replacement at the same index keeps the
            // days in their list order.
            val position = dayList.indexOf(item)
            val enabled = dayEnable(item.day, enable = false)
            dayList.remove(element = item)
            dayList.add(index = position, element = enabled)
        } else {
            // When idsList holds ids, its first id is passed to the check; a null or empty idsList
            // falls to the id-less check below.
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
                // With no id to pass, the check runs on the day alone against the view model.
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
