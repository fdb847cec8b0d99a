/*
 * Sets adView_CollapsibleBannerAds_HomeScreen_BookList to null, then sets the book-list popup's
 * target state to shown.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState

private suspend fun showPopup(
    bookListPopup: MutableTransitionState<Boolean>
){
    adView_CollapsibleBannerAds_HomeScreen_BookList = null
    bookListPopup.targetState = true
}
