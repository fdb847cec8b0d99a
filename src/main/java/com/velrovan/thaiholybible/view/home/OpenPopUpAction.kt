/*
 * Opens the home pop-up by sending an open event to the home view model, then passes the activity
 * to LogouScreenChanges.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

class OpenPopUpAction(
    private val homeViewModel: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        homeViewModel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        LogouScreenChanges(mainActivity)
    }
}
