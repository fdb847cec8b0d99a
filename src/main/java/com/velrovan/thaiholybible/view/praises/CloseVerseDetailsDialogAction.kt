/*
 * Sets the shared transition state's target to false on invoke, reading the reference's current
 * element each time.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.animation.core.MutableTransitionState
import kotlin.jvm.internal.Ref

internal class CloseVerseDetailsDialogAction(
    private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
) : Function0<Unit> {

    override fun invoke() {
        verseDetails.element.targetState = false
    }
}
