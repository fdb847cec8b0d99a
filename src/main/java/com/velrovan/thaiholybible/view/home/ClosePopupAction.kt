/*
 * Sets the book list popup's target state to false.
 */
package com.velrovan.thaiholybible.view.home

suspend fun closePopupAction() {
    bookListPopup.targetState = false
}
