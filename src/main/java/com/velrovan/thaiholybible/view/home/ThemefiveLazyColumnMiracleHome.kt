/*
 * Clears the shared MiraclePrayer collapsible banner ad reference, then navigates to the
 * miracelHome route and animates the given list to item index 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_MiraclePrayer_Main

suspend fun themefiveLazyColumnMiracleHome(navController: NavHostController, state: LazyListState) {

    adView_CollapsibleBannerAds_MiraclePrayer_Main = null

    navController.navigate(Screen.miracelHome.route)
    state.animateScrollToItem(1)
}
