/*
 * Returns a lambda that sends a CLOSE event to the setting menu handler.
 */
package com.velrovan.thaiholybible.view.home

private fun CloseSettingMenuAction(homeViewModel: homeViewmodel) = {
    homeViewModel.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
}
