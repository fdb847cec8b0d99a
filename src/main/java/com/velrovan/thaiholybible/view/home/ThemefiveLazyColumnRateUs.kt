/*
 * Sets rate_us to true only after the scroll to item index 1 finishes.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun themefiveLazyColumnRateUs(state: LazyListState) {
    state.animateScrollToItem(1)
    rate_us.value = true

}
