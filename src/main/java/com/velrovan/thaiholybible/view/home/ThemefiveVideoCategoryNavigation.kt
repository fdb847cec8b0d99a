/*
 * Opens the video-category route, then scrolls the row to item 1; navigate does not suspend, so
 * the scroll starts right away.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

suspend fun themefiveVideoCategoryNavigation(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState,
) {
    navController.navigate(Screen.videocategory.route)
    themefiveLazyRowstate.animateScrollToItem(1)

}
