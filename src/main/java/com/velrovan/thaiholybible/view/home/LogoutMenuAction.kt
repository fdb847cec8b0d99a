/*
 * Returns a lambda that first opens the snack bar state and then runs LogouScreenChanges for
 * mainActivity.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

private fun LogoutMenuAction(
    homeViewModel: homeViewmodel,
    mainActivity: MainActivity
) = {
    homeViewModel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
    LogouScreenChanges(mainActivity)
}
