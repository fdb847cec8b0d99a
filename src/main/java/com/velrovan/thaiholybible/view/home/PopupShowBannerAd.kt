/*
 * Composable wrapper that shows a popup banner ad through ads_Controller, passing the host
 * activity and the MutipleBanner status value.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.ads_Controller

class PopupShowBannerAd(private val mainActivity: MainActivity) {
    @Composable
    fun invoke() {
        ads_Controller().BannerAdView_popup(mainActivity,BannerAdStaus.MutipleBanner)
    }
}
