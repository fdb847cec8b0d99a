/*
 * Shows the emoji popup by setting its shared visibility flag to true.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object EnableEmojiPopupOnClick : () -> Unit {
    override fun invoke() {
        enableEmpojiUIpopup.value = true
    }
}
