package com.velrovan.thaiholybible.view

import com.google.android.gms.ads.AdView

/** The reading screen's bottom banner; null makes it load again. */
var readingScreenBottomAds: AdView? = null

/** The close-app popup's banner; null makes it load again. */
var close_App_Popup_Ads: AdView? = null

/** Where a banner's load stands (ReadingScreeBottomAdsView): its background shows once it has loaded. */
enum class ADLOAD_STATE { IDLE, LOADED, FAILED }
