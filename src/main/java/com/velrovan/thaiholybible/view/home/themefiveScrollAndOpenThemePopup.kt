/*
 * Animates the theme-five row to index 1, then, once that suspending scroll returns, sets
 * commonpopupvariable to utils.themeOpenPopup.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.utils

suspend fun themefiveScrollAndOpenThemePopup(themefiveLazyRowstate: LazyListState) {
    themefiveLazyRowstate.animateScrollToItem(1)
    commonpopupvariable.value = utils.themeOpenPopup
}
