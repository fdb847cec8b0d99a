/*
 * Turns the alarm trigger screen into a navigation destination object whose invoke composes it
 * with the stored activity and controller.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AlarmScreens.alarmTriggerScreen

internal class AlarmTriggerRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    /**
     * Recomposition calls this again, redrawing with the same two references.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        alarmTriggerScreen(mainActivity, navController)
    }
}
