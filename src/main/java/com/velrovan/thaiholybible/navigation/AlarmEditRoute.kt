/*
 * Lets navigation treat the alarm edit screen as a callable destination, drawn with the activity
 * and controller held since construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AlarmScreens.alarmEditScreen

internal class AlarmEditRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    /**
     * Runs on each composition of this destination and passes the same two references every time.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        alarmEditScreen(mainActivity, navController)
    }
}
