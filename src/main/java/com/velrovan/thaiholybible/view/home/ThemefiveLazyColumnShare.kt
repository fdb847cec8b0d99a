/*
 * Scrolls the list to item index 1 and, once that animation ends, passes the link to Share with
 * mainActivity.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.Share

suspend fun themefiveLazyColumnShare(
    state: LazyListState,
    mainActivity: MainActivity,
    link: String
) {
    state.animateScrollToItem(1)

    Share(mainActivity, link)

}
