/*
 * Each invoke sends PopUpOpenCloseEvent.OPEN to homeViewmodel's SettingMenuEventHandler, with no
 * ad-timer call.
 */
package com.velrovan.thaiholybible.view.home

class OpenSettingMenuInBarAction(
    private val homeViewmodelObj: homeViewmodel
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.OPEN)
    }
}
