/*
 * Renders the nearby-church description by passing CustomShare the contenttest value and a lambda
 * that draws nearbychurchDescriptionFromMyLib_UI with the same activity and controller.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.contenttest

// Nearby-church description screen, wrapped in the shared share layout.
@Composable
fun nearbychurchDescriptionFromMyLib(mainActivity: MainActivity,  navController: NavHostController) {
    // The screen goes in as a lambda, so it is composed only where CustomShare calls it.
    CustomShare(null, null, contenttest, { nearbychurchDescriptionFromMyLib_UI(mainActivity = mainActivity, navController)}, mainActivity)


}
