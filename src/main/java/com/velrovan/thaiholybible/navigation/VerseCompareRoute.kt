/*
 * Exposes the verse compare screen as a navigation destination, composing it through versecompare
 * with the activity and controller stored at construction.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.versecompare.versecompare

internal class VerseCompareRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        versecompare(mainActivity, navController)
    }
}
