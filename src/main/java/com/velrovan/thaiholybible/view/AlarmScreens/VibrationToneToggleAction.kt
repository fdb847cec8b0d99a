/*
 * Flips vibrationtoneDoggle and ignores the Boolean passed in.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

val VibrationToneToggleAction: (Boolean) -> Unit = {
    vibrationtoneDoggle.value = !vibrationtoneDoggle.value
}
