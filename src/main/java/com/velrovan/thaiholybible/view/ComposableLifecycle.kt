/*
 * Bridges an Android LifecycleOwner into Compose. An observer that forwards every event is added
 * when the composable enters composition and removed when it leaves.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Hands each lifecycle event of the screen's owner to onEvent while it is shown. */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // The effect is keyed on lifecycleOwner, so a new owner disposes the old observer and
    // registers a fresh one. Without onDispose, the observer would stay on the lifecycle after the
    // composable is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
