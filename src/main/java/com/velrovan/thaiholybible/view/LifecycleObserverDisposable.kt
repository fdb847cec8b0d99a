/*
 * Acts as a DisposableEffect result that removes the given LifecycleEventObserver from its owner's
 * lifecycle when the effect is disposed.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val lifeCycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifeCycleOwner.lifecycle.removeObserver(observer)
    }
}
