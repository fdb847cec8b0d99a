package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity

/** Whether a banner has loaded. */
enum class ADLOAD_STATE { FAILED, IDLE, LOADED }

/**
 * The app's banner slots. Each builds its AdView once (kept in its adView_* variable, null makes a
 * new one), with the ad unit the settings name for the banner status, and shows it.
 */
class ads_Controller {

    private fun unitId(activity: MainActivity, status: BannerAdStaus): String =
        utils.sharedHelper.getString(
            activity, if (status == BannerAdStaus.MutipleBanner) utils.mutipleBannerId else utils.bannerAdid
        ) ?: ""

    private fun newAdView(activity: MainActivity, status: BannerAdStaus, size: AdSize, listener: AdListener) =
        AdView(activity).apply {
            setAdSize(size)
            adUnitId = unitId(activity, status)
            adListener = listener
        }

    /** The banner of the verse popups. */
    @Composable
    fun BannerAdView_popup(activity: MainActivity, status: BannerAdStaus) {
        if (adView_BannerAds_popup == null)
            adView_BannerAds_popup = newAdView(activity, status, AdSize.MEDIUM_RECTANGLE, object : AdListener() {})
        AndroidView(factory = BannerPopupAdLoader)
    }

    /** The reading screen's bottom banner; its load, close and failure are reported. */
    @Composable
    fun ReadingScreenBottom_View(
        mainActivity: MainActivity, bannerAdStatus: BannerAdStaus,
        onAdLoaded: () -> Unit, onAdClosed: () -> Unit, onAdFailedToLoad: () -> Unit
    ) {
        if (readingScreenBottomAds == null)
            readingScreenBottomAds = newAdView(mainActivity, bannerAdStatus, AdSize.FULL_BANNER, object : AdListener() {
                override fun onAdLoaded() = onAdLoaded()
                override fun onAdClosed() = onAdClosed()
                override fun onAdFailedToLoad(adError: LoadAdError) = onAdFailedToLoad()
            })
        AndroidView(factory = ReadingScreenBottomAdLoader)
    }

    /** The close-app popup's banner; onShowPopup turns true once it has loaded. */
    @Composable
    fun CloseApp_Popup_Ads_View(mainActivity: MainActivity, bannerAdStatus: BannerAdStaus, onShowPopup: MutableState<Boolean>) {
        if (close_App_Popup_Ads == null)
            close_App_Popup_Ads = newAdView(
                mainActivity, bannerAdStatus, AdSize.MEDIUM_RECTANGLE, CloseAppPopupAdsListener(mainActivity, onShowPopup)
            )
        AndroidView(factory = { context ->
            close_App_Popup_Ads!!.also {
                it.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
                (it.parent as? android.view.ViewGroup)?.removeView(it)
            }
        })
    }

    /** The share sheet's banner. */
    @Composable
    fun NormalBannerAdView_ShareBottomSheet(activity: MainActivity, bannerAds: BannerAdStaus) {
        if (adView_CollapsibleBannerAds_ShareBottomSheet == null)
            adView_CollapsibleBannerAds_ShareBottomSheet =
                newAdView(activity, bannerAds, AdSize.FULL_BANNER, NormalBannerAdsShareBottomSheetAdListener(activity))
        AndroidView(factory = NormalBannerAdsShareBottomSheetAdLoader)
    }
}
