/*
 * A callback that hides the emoji popup by clearing its shared flag.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object DismissEmojiPopup: () -> Unit {
    override fun invoke() {
        enableEmpojiUIpopup.value = false
    }
}
