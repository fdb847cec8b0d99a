/*
 * Sets the shared alert state to true each time it is invoked.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.MutableState

class SetAlertTrueAction(private val alertset: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        alertset.value = true
    }
}
