/*
 * Wraps a NavHostController back-stack pop as a no-argument action for click handlers.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
