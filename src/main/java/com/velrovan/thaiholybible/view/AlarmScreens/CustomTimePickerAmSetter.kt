/*
 * Sets the shared selectAm_Pm to false; the PM setters set it true.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object CustomTimePickerAmSetter : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        selectAm_Pm.value = false
    }

}
