/*
 * Thin composable wrappers that forward to the nearby church screens. fHomeScreen takes the
 * controller first but passes the activity first to FHomeScreen, so callers must follow each
 * wrapper's own parameter order.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.nearbychurch.FHomeScreen
import com.velrovan.thaiholybible.view.nearbychurch.description_page
import com.velrovan.thaiholybible.view.nearbychurch.nearbychurchDescriptionFromMyLib

/** The nearby church home: the churches found and the search. */
@Composable
fun descriptionPageScreen(mainActivity: MainActivity, navController: NavHostController) {
    // This is the same screen ChurchHomeRoute draws, and the pair is passed on unchanged.
    description_page(mainActivity, navController)
}

/** A church's page (utils.homeScreenList at utils.selectedImagePosition). */
@Composable
fun fHomeScreen(navController: NavHostController, mainActivity: MainActivity) {
    FHomeScreen(mainActivity, navController)
}

/** A favourite church's page (favSelectedItem). */
@Composable
fun nearbychurchDescriptionFromMyLibScreen(mainActivity: MainActivity, navController: NavHostController) {
    // It draws from favSelectedItem rather than from the list position used by fHomeScreen.
    nearbychurchDescriptionFromMyLib(mainActivity, navController)
}
