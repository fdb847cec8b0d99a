/*
 * Opens the calendar route, then scrolls the row back to item 1; being suspend, it must run inside
 * a coroutine.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

suspend fun themefiveCalendarNavigation(
    navController: NavHostController,
    themefiveLazyRowstate: LazyListState,
) {
    navController.navigate(Screen.CalendarScreen.route)
    themefiveLazyRowstate.animateScrollToItem(1)

}
