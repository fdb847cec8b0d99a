/*
 * Animates the list to the selected tab index, with a -200 pixel offset that leaves space before
 * it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToSelectedTab(
    stateIsGood: LazyListState,
    selectTab: MutableState<Int>
) {
    stateIsGood.animateScrollToItem(selectTab.value,-200)
}
