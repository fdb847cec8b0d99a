/*
 * Assigns the ComposeView it is invoked with as the native ad view's call-to-action view, as a
 * one-argument function object.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdCallToActionSetter(private val nativeAdView: NativeAdView) :
    Function1<ComposeView, Unit> {

    override fun invoke(it: ComposeView) {
        nativeAdView.callToActionView = it
    }
}
