/*
 * Function object that closes a popup by setting the referenced transition state's target to false
 * when invoked.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.animation.core.MutableTransitionState
import kotlin.jvm.internal.Ref

private class ClosePopupAction(
    private val popup: Ref.ObjectRef<MutableTransitionState<Boolean>>
) : Function0<Unit> {
    override fun invoke() {
        popup.element.targetState = false

    }
}
