/*
 * Sets chooseaudiotexttospeechsheet to false, then passes popup open and close callbacks to the
 * timer view model's check.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

fun AudioSheetHideCheck(){
     chooseaudiotexttospeechsheet.value = false
    timerViewModel?.manualCheckConditionForAutoIntertial(
        {ExpandNavigationTimePopupOpen()}, {AudioNavigationTimePopupClose()}
    )
}
