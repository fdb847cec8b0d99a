/*
 * Sets the popup's target state to true, starting its enter transition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState

fun openBookListPopup(bookListPopup: MutableTransitionState<Boolean>) {
    bookListPopup.targetState = true
}
