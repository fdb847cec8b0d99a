package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyListState

/**
 * =========================================================================================
 * GET LIST SCROLL OFFSET
 * =========================================================================================
 * Get scroll offset of the first visible list item.
 * =========================================================================================
 */
class AlarmHomeListOffset(private val listState: LazyListState) : () -> Float {
    /**
     * Gives the pixel offset of the first visible item only, so it resets to 0 each time a new
     * item reaches the top.
     */
    override fun invoke(): Float {
        return listState.firstVisibleItemScrollOffset.toFloat()
    }
}
