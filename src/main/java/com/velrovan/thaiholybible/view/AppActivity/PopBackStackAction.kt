/*
 * Wraps a NavController as a no-argument function that pops its back stack once per call.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
