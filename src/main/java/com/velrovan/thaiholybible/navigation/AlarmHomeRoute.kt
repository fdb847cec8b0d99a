/*
 * Makes the alarm home screen a callable navigation destination, passing it the activity and
 * controller stored at construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AlarmScreens.alarmHomeScreen

internal class AlarmHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    /**
     * Calling the instance with a back-stack entry composes the alarm home screen.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        alarmHomeScreen(mainActivity, navController)
    }
}
