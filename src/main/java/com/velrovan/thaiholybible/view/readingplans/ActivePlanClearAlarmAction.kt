/*
 * A no-argument callback that closes the reminder alarm popup by setting its shared Boolean state
 * to false.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ActivePlanClearAlarmAction(
    private val alarmpopup: Ref.ObjectRef<MutableState<Boolean>>
) : Function0<Unit> {
    override fun invoke() {
        alarmpopup.element.value = false
    }
}
