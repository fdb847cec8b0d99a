/*
 * Sets the timer view model's popup state to CLOSE, or does nothing when it is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

fun ExpandNavigationTimePopupClose(){
    timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
}
