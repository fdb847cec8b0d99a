/*
 * Exposes the new settings screen as a navigation destination; invoking an instance composes it
 * with the activity and controller kept from construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.newSettingScreen

internal class NewSettingRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        newSettingScreen(mainActivity, navController)
    }
}
