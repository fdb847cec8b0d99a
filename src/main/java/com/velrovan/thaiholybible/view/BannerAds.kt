/*
 * Holds the app-wide AdView slots that screens share. Each slot is a nullable top-level var, so a
 * built banner lives for the process until a caller sets it back to null. A debug-only toast
 * helper for ad listeners is included.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import com.google.android.gms.ads.AdView

// A banner slot shows one ad unit (utils.bannerAdid) or rotates through utils.mutipleBannerId.
enum class BannerAdStaus { SingleBanner, MutipleBanner }

// The banner of the verse popups; set to null so the next popup builds and loads a new one.
var adView_BannerAds_popup: AdView? = null

// The banner of the verse share sheet; null builds and loads a new one.
var adView_CollapsibleBannerAds_ShareBottomSheet: AdView? = null

// The banner of the library screens; null builds and loads a new one.
var adView_CollapsibleBannerAds_My_Libarary: AdView? = null

// The collapsible banner of the daily verse screen, made once and reused.
var adView_CollapsibleBannerAds_DailyVerse: AdView? = null

// The reader's book list banner (AdsController.kt): null builds and loads a new one when the list
// opens again.
@JvmName("adViewCollapsibleBannerAdsHomeScreenBookListTo")
fun setAdView_CollapsibleBannerAds_HomeScreen_BookList(value: AdView?) {
    // Java callers see this setter as adViewCollapsibleBannerAdsHomeScreenBookListTo because of
    // @JvmName.
    adView_CollapsibleBannerAds_HomeScreen_BookList = value
}

// The banner of the festival page (NextKt); null builds and loads a new one.
var adView_CollapsibleBannerAds_Calendar_nextscreen: AdView? = null

// Ad listeners report their events this way in debug mode only.
fun AdToast(context: Context, message: String) {
    if (utils.isDebugmode) utils.ToastMessage(context, message)
}
