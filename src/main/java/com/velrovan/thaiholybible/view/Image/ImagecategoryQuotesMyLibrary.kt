/*
 * Opens My Library from the image pager. It clears the cached collapsible banner ad, stores the
 * current page plus 3 as the library tab, then navigates.
 */
package com.velrovan.thaiholybible.view.image

import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.view.utils

class ImagecategoryQuotesMyLibrary(
    private val pagerState: PagerState,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        adView_CollapsibleBannerAds_My_Libarary = null
        // Page 0 maps to 3 and page 1 maps to 4.
        utils.myLibraryFav_Screen = pagerState.currentPage + 3
        navController.navigate(route = Screen.mylib.route)
    }
}
