/*
 * Installs drag detection where DragAction accumulates horizontal movement into offsetX and, when
 * the drag ends, SwipeAction turns that offset into a verse step.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import kotlin.jvm.internal.Ref

suspend fun PointerInputScope.detectShareSwipe(
    verseInDe: Ref.ObjectRef<List<verse>>,
    offsetX: MutableState<Float>,
    minSwipeOffset: MutableState<Int>

) = detectDragGestures(
    onDragEnd = SwipeAction(verseInDe, offsetX, minSwipeOffset),
    onDrag = DragAction(offsetX)
)
