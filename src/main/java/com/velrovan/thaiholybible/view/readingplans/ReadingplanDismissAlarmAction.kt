/*
 * Closes the alarm popup by setting the shared MutableState held inside the Ref to false.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ReadingplanDismissAlarmAction(
    private val alarmPopup: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        alarmPopup.element.value = false
    }
}
