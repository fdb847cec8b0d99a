/*
 * Click handler that navigates to the verse-reading route and then sets the shared plan-completed
 * flag back to false.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.view.home.plancompleted_all
import com.velrovan.thaiholybible.view.utils

/** Navigates to the verse reading screen. */
internal class OpenVersesClick(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            utils.versereadscreenvalue
        )
        // The flag is global state that other screens also read, so clearing it here affects those
        // screens as well.
        plancompleted_all.value = false
    }
}
