/*
 * Builder block for navigate calls. It pops back to the graph's start destination while saving
 * state, and marks the navigation single-top with state restore, the usual setup for switching
 * between top-level destinations.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class CalendarNavOptions(private val navController: NavHostController, ) : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navOptions: NavOptionsBuilder) {
        // Clears the stack back to the graph start destination so repeated navigation does not
        // pile up entries.
        navOptions.popUpTo(navController.graph.findStartDestination().id, CalendarNavOptionsPopUpTo)
        // launchSingleTop avoids duplicate copies of the target; restoreState brings back state
        // saved by an earlier pop.
        navOptions.launchSingleTop = true
        navOptions.restoreState = true
    }
}
