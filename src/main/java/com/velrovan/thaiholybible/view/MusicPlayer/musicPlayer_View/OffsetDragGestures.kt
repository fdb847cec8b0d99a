/*
 * Installs a drag detector. Horizontal deltas build up in offsetX during the drag, and on release
 * SwipePageAction turns the total into a page change.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectOffsetDragGestures(
    offsetX: MutableState<Float>,
    minSwipeOffset: MutableState<Int>,
) {
    detectDragGestures(onDragEnd = SwipePageAction(offsetX, minSwipeOffset), onDrag = OffsetDragAccumulator(offsetX))
}
