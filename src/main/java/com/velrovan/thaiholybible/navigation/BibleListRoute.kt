/*
 * Wraps the Bible list screen so a navigation graph can call an instance as its destination
 * content.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.bibleListScreen

internal class BibleListRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    /**
     * Hands the stored activity and controller straight to the list screen.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        bibleListScreen(mainActivity, navController)
    }
}
