/*
 * Parses the picked text into minites_Time; non-numeric text throws NumberFormatException.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object CustomTimePickerMinutesSetter : (String) -> Unit {
    override fun invoke(it: String): Unit {
        minites_Time = it.toInt()
    }

}
