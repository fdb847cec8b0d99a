/*
 * Opens the feedback bottomSheet route when the internet check passes, otherwise shows a
 * connection toast; either way the list then scrolls to item index 1.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils

suspend fun themefiveLazyColumnInternetCheck(
    mainActivity: MainActivity,
    navController: NavHostController,
    state: LazyListState
) {
    if (com.velrovan.thaiholybible.view.checkForInternet(mainActivity))
        // The route is the feedback route plus the suffix /bottomSheet.
        navController.navigate(Screen.feedback.route+"/bottomSheet")
    else
        utils.ToastMessage(
            mainActivity,
            mainActivity.resources.getString(
                R.string.Please_check_your_internet_Connection
            )
        )
    // Runs after both branches.
    state.animateScrollToItem(1)

}
