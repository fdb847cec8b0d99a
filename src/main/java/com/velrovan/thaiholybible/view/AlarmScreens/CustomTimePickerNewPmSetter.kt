/*
 * Sets the shared selectAm_Pm to true; the AM setters set it false.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

internal object CustomTimePickerNewPmSetter : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        selectAm_Pm.value = true
    }

}
