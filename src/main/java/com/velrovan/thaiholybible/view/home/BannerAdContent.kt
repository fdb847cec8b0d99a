/*
 * Wraps the banner-ad composable in a function object that shows the multiple-banner variant for
 * the given activity.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.Composable

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.BannerAdStaus

class BannerAdContent(
    private val mainActivity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
