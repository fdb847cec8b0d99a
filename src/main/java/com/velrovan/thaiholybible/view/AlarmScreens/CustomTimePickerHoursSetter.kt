/*
 * Parses the picked text into hours_Time; non-numeric text throws NumberFormatException.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object CustomTimePickerHoursSetter : (String) -> Unit {
    override fun invoke(it: String): Unit {
        hours_Time = it.toInt()
    }

}
