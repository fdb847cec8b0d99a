package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

// Actions that depend on screen‑local state, passed into the UI.
internal class LogoutAction(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    /**
     * Opens the snackbar state first, then applies the logout screen changes for the activity.
     */
    override fun invoke() {
        homeViewmodelObj.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        LogouScreenChanges(mainActivity)
    }
}
