/*
 * Wraps the talk to support screen as a callable destination that composes it with the activity
 * and controller given at construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.talktosupport

internal class TalkToSupportRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        talktosupport(mainActivity, navController)
    }
}
