/*
 * Wraps navigateBack on one held NavHostController as a no-argument function object, usable as a
 * click callback.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

internal class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
