/*
 * Sets the shared transition state's target to false when invoked; the reference is read at call
 * time, so any replacement is seen.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.animation.core.MutableTransitionState
import kotlin.jvm.internal.Ref

internal class CloseVerseDetailsAction(
    private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
) : Function0<Unit> {

    override fun invoke() {
        verseDetails.element.targetState = false
    }
}
