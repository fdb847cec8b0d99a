/*
 * DisposableEffect result that removes the observer from the owner's lifecycle when the effect is
 * disposed, so the observer stops getting events.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
