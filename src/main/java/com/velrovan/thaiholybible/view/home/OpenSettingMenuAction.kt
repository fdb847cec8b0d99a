/*
 * Each invoke sends an OPEN event to the homeViewmodel's SettingMenuEventHandler.
 */
package com.velrovan.thaiholybible.view.home

class OpenSettingMenuAction(
    private val homeViewmodelObj: homeViewmodel
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.OPEN)
    }
}
