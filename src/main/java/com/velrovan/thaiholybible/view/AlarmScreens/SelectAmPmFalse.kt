/*
 * A no-argument callback that sets the shared selectAm_Pm state to false.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object SelectAmPmFalse : () -> Unit {
    override fun invoke() {
        selectAm_Pm.value = false
    }
}
