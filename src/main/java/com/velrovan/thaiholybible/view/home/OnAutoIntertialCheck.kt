/*
 * Hides the book list popup, then has the timer view model check the auto-intertial conditions,
 * opening or closing its loader popup; nothing runs if the view model is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

suspend fun onAutoIntertialCheck(){
    bookListPopup.targetState = false
    timerViewModel?.manualCheckConditionForAutoIntertial(
        onSuccess = { timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)},
        onDeny = { timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)}
    )
}
