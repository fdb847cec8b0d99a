/*
 * Resets the shared testmentpopuppagervalue to 0, then sets the book list popup's target state to
 * shown.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import com.velrovan.thaiholybible.view.home.testmentpopuppagervalue

fun openBookListAtFirstPage(bookListPopup: MutableTransitionState<Boolean>) {
    testmentpopuppagervalue.value = 0
    bookListPopup.targetState = true
}
