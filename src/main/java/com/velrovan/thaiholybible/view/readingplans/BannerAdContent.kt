/*
 * Wraps the multiple-banner ad view in a @Composable () -> Unit, so the ad can be passed into any
 * slot that expects a plain composable lambda.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.Composable

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.home.BannerAdView

internal class BannerAdContent
constructor(
    private val mainActivity: MainActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
