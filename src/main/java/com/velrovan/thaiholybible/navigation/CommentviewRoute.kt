/*
 * Composes the comment view for one verse: it reads the book, chapter and verse numbers from the
 * back stack entry's arguments as strings and hands them, with the activity and controller, to
 * commentview.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.versecomment.commentview

class CommentviewRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument, or a missing bundle, becomes the string "null" here, since toString
        // on a null value returns that; the next two lines behave the same way.
        val booknum = backStackEntry.arguments?.getString("booknum").toString()
        val chapternum = backStackEntry.arguments?.getString("chapternum").toString()
        val versenum = backStackEntry.arguments?.getString("versenum").toString()
        commentview(mainActivity,navController,booknum,chapternum,versenum)
    }
}
