package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/**
 * Scrolls the lazy row to the item at [clickIndex], with a scroll offset of -200.
 */
internal suspend fun scrollToClickedItem(
    lazyRowState: Ref.ObjectRef<LazyListState>,
    clickIndex: Ref.ObjectRef<MutableState<Int>>,
) {
    // The negative offset of 200 pixels stops the row 200 px short of the item's start, leaving
    // the previous item partly visible.
    lazyRowState.element.animateScrollToItem(clickIndex.element.value, -200)
}
