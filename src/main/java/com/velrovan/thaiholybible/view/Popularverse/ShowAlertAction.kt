package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState

/**
 * Sets the alert flag so the permission alert is shown.
 */
class ShowAlertAction(
    private val alert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        alert.value = true
    }
}
