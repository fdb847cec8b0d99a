/*
 * Confirms the emoji popup by copying the pending choice into selectEmojiIndex, then hides the
 * popup through enableEmpojiUIpopup.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.MutableState

class EmojiConfirmAction(private val selectEmpoji: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectEmojiIndex = selectEmpoji.value
        enableEmpojiUIpopup.value = false
    }
}
