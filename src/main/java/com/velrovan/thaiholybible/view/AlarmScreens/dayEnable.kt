/*
 * Pairs a day label with a flag that can be changed in place to switch that day on or off.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

data class dayEnable(
    val day: String,
    var enable: Boolean
)
