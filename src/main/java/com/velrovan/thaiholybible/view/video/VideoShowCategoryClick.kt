/*
 * Click handler that sets utils.res to false before navigating to the video category screen route.
 */
package com.velrovan.thaiholybible.view.video

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

internal class VideoShowCategoryClick(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Reset runs first, so the flag is already false when navigation starts.
        utils.res = false
        navController.navigate(route = Screen.videocategory.route)
    }
}
