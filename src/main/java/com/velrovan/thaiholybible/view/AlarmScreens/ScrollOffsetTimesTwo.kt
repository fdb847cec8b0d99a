/*
 * Supplies twice the first visible item's pixel scroll offset as a Float, read afresh per call.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyListState

class ScrollOffsetTimesTwo(private val listState: LazyListState) : () -> Float {
    override fun invoke(): Float {
        return (listState.firstVisibleItemScrollOffset * 2).toFloat()
    }
}
