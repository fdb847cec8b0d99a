/*
 * Hides the alarm popup by clearing the shared alarmdisbalepopup flag.
 */
package com.velrovan.thaiholybible.view

internal object CloseAlarmPopupAction: () -> Unit {
    override fun invoke() {
        alarmdisbalepopup.value = false

    }

}
