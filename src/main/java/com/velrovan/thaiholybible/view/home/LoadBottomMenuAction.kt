/*
 * Turns the home view model's bottom-menu loading into a function that takes the activity.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity

class LoadBottomMenuAction(
    private val homeViewModel: homeViewmodel
) : (MainActivity) -> Unit {
    override fun invoke(mainActivity: MainActivity) {
        homeViewModel.LoadBottomMenu(mainActivity)
    }
}
