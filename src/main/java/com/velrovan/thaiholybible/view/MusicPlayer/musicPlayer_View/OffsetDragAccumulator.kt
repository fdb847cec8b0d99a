/*
 * Drag callback that adds each horizontal drag delta to the shared offsetX state.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class OffsetDragAccumulator(private val offsetX: MutableState<Float>) : ((PointerInputChange, Offset) -> Unit) {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps other pointer handlers from acting on this drag.
        change.consume()
        val (x, y) = dragAmount
        offsetX.value += x
    }
}
