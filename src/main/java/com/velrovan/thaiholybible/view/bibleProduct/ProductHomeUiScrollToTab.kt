package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.animateScrollAndCentralizeItem
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope

/** Clears the next page key and scrolls the tab row to center the tab at [index]. */
internal suspend fun productHomeUiScrollToTab(
    lazyTapRow: LazyListState,
    index: Int,
    coroutineScope: CoroutineScope,
) {
    // Cleared before scrolling, so paging restarts for the newly chosen tab.
    utils.PRODUCTNEXTPAGEKEY_TEST = ""
    lazyTapRow.animateScrollAndCentralizeItem(index, coroutineScope)
}
