/*
 * Parses the picked text into hours_Time; non-numeric text throws a NumberFormatException.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object CustomTimePickerNewHoursSetter : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(it: String): Unit {
        hours_Time = it.toInt()
    }

}
