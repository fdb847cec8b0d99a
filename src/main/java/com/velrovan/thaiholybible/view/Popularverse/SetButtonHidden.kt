/*
 * When invoked, sets the boolean state held in the reference to true, reading the reference at
 * call time.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class SetButtonHidden(
    private val buttonhide: Ref.ObjectRef<MutableState<Boolean>>
) : Function0<Unit> {
    override fun invoke() {
        buttonhide.element.value = true
    }
}
