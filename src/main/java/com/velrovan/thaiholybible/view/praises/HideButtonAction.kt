/*
 * Clears the shared Compose flag by setting its value to false whenever invoked.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class HideButtonAction(
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
) : Function0<Unit> {

    override fun invoke() {
        buttonHider.element.value = false
    }
}
