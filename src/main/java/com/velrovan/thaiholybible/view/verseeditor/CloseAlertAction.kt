/*
 * No-argument callback that sets the wrapped Boolean Compose state to false, closing an alert.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState

@JvmInline
internal value class CloseAlertAction(private val alertBack: MutableState<Boolean>) :
    Function0<Unit> {
    public override fun invoke() {
        this.alertBack.value = false
    }
}
