/*
 * Sets alarmdisbalepopup first, then animates the theme-five row to index 1, so the flag holds
 * even if that scroll is cancelled.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.alarmdisbalepopup

suspend fun themefiveScrollAndShowAlarmPopup(themefiveLazyRowstate: LazyListState) {
    alarmdisbalepopup.value = true
    themefiveLazyRowstate.animateScrollToItem(1)
}
