/*
 * Resets the shared readingplanhomescreenLazyListStatereinitialize value to 0 before navigating to
 * the readingplanshome route, then animates the given list to item index 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.readingplans.readingplanhomescreenLazyListStatereinitialize

suspend fun themefiveLazyColumnReadingPlans(navController: NavHostController, state: LazyListState) {
    readingplanhomescreenLazyListStatereinitialize = 0
    navController.navigate(Screen.readingplanshome.route)
    state.animateScrollToItem(1)
}
