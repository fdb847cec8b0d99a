/*
 * Same effect as openBookListPopup: requests that the book list popup show.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState

fun openBookListPopupAgain(bookListPopup: MutableTransitionState<Boolean>) {
    bookListPopup.targetState = true
}
