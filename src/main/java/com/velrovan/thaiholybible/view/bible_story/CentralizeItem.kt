package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls a row so that its item [index] stands in the middle (to the item first when it is not shown). */
fun animateScrollAndCentralizeItem(state: LazyListState, index: Int, scope: CoroutineScope) {
    scope.launch {
        val info = state.layoutInfo
        val item = info.visibleItemsInfo.firstOrNull { it.index == index }
        if (item == null) {
            state.animateScrollToItem(if (index < 0) 0 else index)
        } else {
            val center = (info.viewportStartOffset + info.viewportEndOffset) / 2
            state.animateScrollBy((item.offset + item.size / 2 - center).toFloat())
        }
    }
}
