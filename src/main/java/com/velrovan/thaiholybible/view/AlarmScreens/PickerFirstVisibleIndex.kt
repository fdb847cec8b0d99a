/*
 * Exposes a lazy list state as a no-argument function that returns its first visible item index.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyListState

internal class PickerFirstVisibleIndex(
    private val listState: LazyListState
) : () -> Int {

    override fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
