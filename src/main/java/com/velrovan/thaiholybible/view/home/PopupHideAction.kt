package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.setAdView_CollapsibleBannerAds_ShareBottomSheet

suspend fun hidePopupAction() {
    // Clears the collapsible banner before the book list popup is shown, so the two are not open
    // together.
    setAdView_CollapsibleBannerAds_ShareBottomSheet(null)
    bookListPopup.targetState = true
}
