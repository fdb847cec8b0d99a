/*
 * Lets a plain callback hide a popup by launching a coroutine in the given scope that sets its
 * transition target to false.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.animation.core.MutableTransitionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PopupHideLauncher(
    private val scope: CoroutineScope,
    private val popup: MutableTransitionState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch { popup.targetState = false }
    }
}
