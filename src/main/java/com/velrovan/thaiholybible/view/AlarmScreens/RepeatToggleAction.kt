/*
 * Flips repeatDoggle and ignores its Boolean argument. If repeat becomes off and any day was
 * enabled, it rebuilds dayList with every day disabled, keeping each label and the order.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

val RepeatToggleAction: (Boolean) -> Unit = {
    repeatDoggle.value = !repeatDoggle.value
    // Turning repeat off unchecks every selected day.
    if (!repeatDoggle.value) {
        val enableDays: List<dayEnable> = dayList.filter { day: dayEnable -> day.enable }
        if (enableDays.isNotEmpty()) {
            val tempList: List<dayEnable> = dayList.map { day: dayEnable ->
                dayEnable(day.day, false)
            }
            dayList.clear()
            dayList.addAll(tempList)
        }
    }
}
