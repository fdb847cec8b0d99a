/*
 * Composes a non-video native ad by calling NativeAdView with a full-width, bottom-padded
 * modifier, a setter that assigns the ad's call-to-action view, and a body that draws the
 * call-to-action text.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewContent(
    private val nativeAd: NativeAd,
    private val nativeAdView: NativeAdView
) {
    @Composable
    operator fun invoke() {
        // Only ads without video content are laid out here.
        if (nativeAd.mediaContent?.hasVideoContent() != true) {
            // The 10 dp bottom padding comes after fillMaxWidth, so it adds space only below
            // without narrowing the width.
            NativeAdView(
                Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 10.dp),
                NativeAdCallToActionSetter(nativeAdView = nativeAdView),
                { NativeAdCallToActionText(nativeAd = nativeAd)() }
            )
        }
    }
}
