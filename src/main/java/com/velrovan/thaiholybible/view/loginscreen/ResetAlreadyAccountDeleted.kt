/*
 * Callback that sets the alreadyAccountDeleted state back to false, whatever its current value.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

internal class ResetAlreadyAccountDeleted(private val alreadyAccountDeleted: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        alreadyAccountDeleted.value = false
    }
}
