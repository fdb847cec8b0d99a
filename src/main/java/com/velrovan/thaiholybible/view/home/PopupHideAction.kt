/*
 * Clears the shared bottom-sheet ad view, then sets the book list popup's target state to true.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_ShareBottomSheet

suspend fun hidePopupAction() {
    adView_CollapsibleBannerAds_ShareBottomSheet = null
    bookListPopup.targetState = true
}
