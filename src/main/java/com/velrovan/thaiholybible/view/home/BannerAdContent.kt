package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.Composer

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.BannerAdStaus

class BannerAdContent(
    private val mainActivity: MainActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed flags are ignored and the fixed value 56 is passed, so this content
        // always calls the ad view the same way.
        BannerAdView(mainActivity, BannerAdStaus.MutipleBanner, composer, 56)
    }
}
