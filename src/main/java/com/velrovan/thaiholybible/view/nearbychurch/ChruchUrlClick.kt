package com.velrovan.thaiholybible.view.nearbychurch

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.view.utils

object ChruchUrlClick {
    // Stores the selected church's URL and flags the web view to open it.
    operator fun invoke() {
        // The cast to Data throws if the selected item is another type, and the lookup throws if
        // the position is out of range.
        utils.homeChurchUrl = (utils.homeScreenList[utils.selectedImagePosition] as Data).church_url
        // Set only after the URL is stored, so whatever reacts to this flag sees the new URL.
        webviewClicked.value = true
    }
}
