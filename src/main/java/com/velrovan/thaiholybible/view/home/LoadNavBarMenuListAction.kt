/*
 * Callback that, on each invoke, has the given homeViewmodel load the nav bar menu list using the
 * stored MainActivity.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

class LoadNavBarMenuListAction(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.LoadNavBarMenuList(mainActivity)
    }
}
