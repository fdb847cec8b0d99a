package com.velrovan.thaiholybible.view.AlarmScreens

/**
 * Stores the picked minute; toInt throws on a non-numeric string.
 */
internal object CustomTimePickerMinutesSetter : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(it: String): Unit {
        minites_Time = it.toInt()
    }

}
