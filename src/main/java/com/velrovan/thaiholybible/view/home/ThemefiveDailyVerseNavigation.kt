/*
 * Clears the daily-verse banner reference, opens the daily-verse route, then scrolls the row to
 * item 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_DailyVerse

suspend fun themefiveDailyVerseNavigation(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState,
) {
    // Nulled before navigate, so anything reading this reference after the route change sees null.
    adView_CollapsibleBannerAds_DailyVerse = null
    navController.navigate(Screen.daily_verse.route)
    themefiveLazyRowstate.animateScrollToItem(1)

}
