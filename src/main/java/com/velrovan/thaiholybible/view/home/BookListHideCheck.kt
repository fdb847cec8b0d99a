/*
 * Sets the book list popup's target state to false, then passes popup open and close callbacks to
 * the timer check.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

fun BookListHideCheck() {
    bookListPopup.targetState =false
    timerViewModel?.manualCheckConditionForAutoIntertial(
        {BookListNavigationTimePopupOpen()}, {BookListNavigationTimePopupClose()}
    )
}
