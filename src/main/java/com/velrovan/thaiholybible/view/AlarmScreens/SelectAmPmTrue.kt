/*
 * A no-argument callback that sets the shared selectAm_Pm state to true.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object SelectAmPmTrue : () -> Unit {
    override fun invoke() {
        selectAm_Pm.value = true
    }
}
