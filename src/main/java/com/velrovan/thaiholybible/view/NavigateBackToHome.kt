/*
 * Callable that passes its NavHostController to navigateBackToHomeScreen on every invocation; the
 * back-stack handling lives there.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

class NavigateBackToHome(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navigateBackToHomeScreen(navHostController)
    }
}
