/*
 * Resets myLibraryFav_Screen to 0 and clears the library banner before opening the library route,
 * then scrolls the row to item 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.view.utils

suspend fun themefiveMyLibraryNavigation(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState,
) {
    // Both resets happen before navigate, so the route opens with them already applied.
    utils.myLibraryFav_Screen=0
    adView_CollapsibleBannerAds_My_Libarary = null
    navController.navigate(Screen.mylib.route)
    themefiveLazyRowstate.animateScrollToItem(1)

}
