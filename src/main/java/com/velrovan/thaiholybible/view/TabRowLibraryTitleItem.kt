/*
 * Draws one library tab title and handles its tap. The title comes from TopAppbar_title_list at
 * the item's index and is marked selected when selectTab equals that index. A tap launches a
 * coroutine in scope that scrolls the row to the item first. Only after that scroll finishes does
 * it set selectTab and utils.Companion.myLibraryFav_Screen to the index.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one title in the library tab row; index must be valid for TopAppbar_title_list.
 */
class TabRowLibraryTitleItem(
    private val selectTab: MutableState<Int>,
    private val themeColor: Color,
    private val isdark: Boolean,
    private val density: Density,
    private val scope: CoroutineScope,
    private val stateOfLazyRow: LazyListState
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val title = TopAppbar_title_list[index]
        val isSelected = selectTab.value == index

        TapTitleItems(
            title,
            isSelected,
            themeColor,
            onClick = {
                scope.launch {
                    // The scroll offset of -200 pixels leaves the tapped title 200 pixels past the
                    // row's start, so neighbouring titles stay partly visible.
                    stateOfLazyRow.animateScrollToItem(index, -200)
                    selectTab.value = index
                    // Keeps the shared myLibraryFav_Screen value in step with the tab just
                    // selected.
                    utils.Companion.myLibraryFav_Screen = selectTab.value
                }
            },
            isdark,
            density
        )
    }
}
