/*
 * Accumulates horizontal drag distance into offsetX for the swipe handler to judge at drag end;
 * each change is consumed so that no other handler acts on it.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class OffsetDragHandler(private val offsetX: MutableState<Float>){
    fun onDrag(change: PointerInputChange, offset: Offset){
        change.consume()
        writeOffsetX(offsetX, readOffsetX(offsetX) + (offset.x))
    }
}
