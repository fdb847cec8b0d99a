/*
 * Sets the timer view model's popup state to OPEN, or does nothing when it is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

fun ExpandNavigationTimePopupOpen(){
    timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
}
