/*
 * Navigates to the AboutUs route, then animates the given list so item index 1 is shown.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

suspend fun themefiveLazyColumnAboutUs(navController: NavHostController, state: LazyListState) {
    navController.navigate(Screen.AboutUs.route)
    state.animateScrollToItem(1)
}
