/*
 * Reads the reading screen's path arguments from a back-stack entry and hands them, with the
 * activity and controller, to home. Because invoke is an operator, the route object can be called
 * like a function with the entry.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.home

/** The reading screen: the four path arguments (book, chapter, book name, verse) go to home as given. */
internal class HomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        // A missing bundle or a missing key becomes the text "null", not null, in each of the four
        // strings.
        val args = it.arguments
        home(
            mainActivity, navController,
            args?.getString("counter").toString(), args?.getString("chap").toString(),
            args?.getString("bookname").toString(), args?.getString("versecount").toString()
        )
    }
}
