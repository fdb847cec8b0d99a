/*
 * Sets sharebottomimages to true, then nulls adView_CollapsibleBannerAds_ShareBottomSheet; it
 * makes no suspending call.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.sharebottomimages
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.openShareBottomSheet6() {
    sharebottomimages.value = true
    adView_CollapsibleBannerAds_ShareBottomSheet = null
}
