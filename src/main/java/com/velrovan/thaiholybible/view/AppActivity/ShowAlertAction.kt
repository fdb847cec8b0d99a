/*
 * A no-argument function that raises a shared alert flag; it only ever sets the flag to true.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.runtime.MutableState

private class ShowAlertAction(
    private val alert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        alert.value = true
    }
}
