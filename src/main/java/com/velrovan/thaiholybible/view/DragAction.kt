/*
 * Adds each drag event's horizontal delta to offsetX, marking the pointer change consumed; the
 * vertical component of the drag is ignored.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class DragAction(
    private val offsetX: MutableState<Float>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val (dragX, _) = dragAmount
        offsetX.value = offsetX.value + dragX
    }
}
