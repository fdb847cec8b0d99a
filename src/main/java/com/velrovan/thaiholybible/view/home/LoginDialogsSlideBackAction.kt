/*
 * A callback that launches slideBack in the given scope so that plain, non-suspending handlers can
 * start it; each call launches a new coroutine.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginDialogsSlideBackAction(
    private val scope: CoroutineScope,
    private val offsetX: Animatable<Float, AnimationVector1D>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            LoginDialogsSlideBack(offsetX).slideBack()
        }
    }
}
