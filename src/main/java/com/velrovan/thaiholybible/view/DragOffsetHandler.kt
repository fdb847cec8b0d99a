package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Drag handler of the [newMyLibararyScreen] swipe gesture. Consumes the
 * pointer change and accumulates the horizontal drag delta into `offsetX`.
 */
class DragOffsetHandler(
    private val offsetX: MutableState<Float>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Consuming the change keeps parent scrollables from also handling this drag.
        change.consume()
        // Deltas add up over the whole gesture, so two drags of -30 give -60.
        offsetX.value += offset.x
    }
}
