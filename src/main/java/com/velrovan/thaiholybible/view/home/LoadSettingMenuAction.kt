/*
 * Callback that, on each invoke, has the given homeViewmodel run LoadSettingMenu with the stored
 * MainActivity.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

class LoadSettingMenuAction(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.LoadSettingMenu(mainActivity)
    }
}
