/*
 * Keeps one AdView per screen slot in process-wide vars and embeds it from composables. Each
 * composable first checks preferences through utils.sharedHelper, and usually connectivity. If the
 * check fails it returns without emitting anything; otherwise it builds the AdView once while its
 * slot is null and then hosts it with AndroidView. Creation comes before AndroidView so the slot
 * is set when the view is hosted. A built view is reused on every later composition and keeps the
 * listener and ad unit id it was created with.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity

// The banners of the miracle prayers' list and pages; null builds and loads a new one.
var adView_CollapsibleBannerAds_MiraclePrayer_Main: AdView? = null
var adView_CollapsibleBannerAds_MiraclePrayer_SubClass: AdView? = null
// The reader's book list banner.
var adView_CollapsibleBannerAds_HomeScreen_BookList: AdView? = null
// The nearby church page's banner.
var nearByChurchBottomAds: AdView? = null

// The screens' banner slots (only the members that the built screens call). A banner shows for an
// unsubscribed user with Google ads (ads type "1") when online.
class ads_Controller {

    /**
     * Short-circuits in order: the subscription flag first, then adsType must equal "1" (a missing
     * value fails), and only then does the connectivity check run.
     */
    private fun showBanner(activity: MainActivity): Boolean =
        !utils.sharedHelper.getBoolean(activity, utils.subscriptionEnable) &&
                utils.sharedHelper.getString(activity, utils.adsType) == "1" && checkForInternet(activity)

    private fun banner(activity: MainActivity, listener: com.google.android.gms.ads.AdListener) = AdView(activity).apply {
        // The anchored adaptive size is taken from the current screen width in dp and fixed at
        // creation, so a reused view keeps its first size after a rotation.
        setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, activity.resources.configuration.screenWidthDp))
        adUnitId = utils.sharedHelper.getString(activity, utils.bannerAdid) ?: ""
        // banner only configures the view; it never calls loadAd.
        adListener = listener
    }

    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_Main(activity: MainActivity, status: BannerAdStaus) {
        // Returns before touching the slot, so a subscribed user never creates this AdView.
        if (!showBanner(activity)) return
        if (adView_CollapsibleBannerAds_MiraclePrayer_Main == null) {
            adView_CollapsibleBannerAds_MiraclePrayer_Main = banner(activity, CollapsibleBannerAdsMiraclePrayerMainListener(activity))
        }
        // AndroidView calls the factory only when this node enters composition; recompositions
        // keep the hosted view.
        AndroidView(factory = CollapsibleBannerAdsMiraclePrayerMainAdViewFactory, modifier = Modifier.fillMaxWidth())
    }

    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_SubClass(activity: MainActivity, status: BannerAdStaus) {
        if (!showBanner(activity)) return
        if (adView_CollapsibleBannerAds_MiraclePrayer_SubClass == null) {
            adView_CollapsibleBannerAds_MiraclePrayer_SubClass = banner(activity, CollapsibleBannerAdsMiraclePrayerSubClassListener(activity))
        }
        AndroidView(factory = CollapsibleBannerAdsMiraclePrayerSubClassAdViewFactory, modifier = Modifier.fillMaxWidth())
    }

    // The daily verse screen's banner: for an unpaid user online with a banner id of ads type "1".
    @Composable
    fun CollapsibleBannerAdView_DailyVerse(mainActivity: MainActivity, status: BannerAdStaus) {
        // The pref key depends on status: MutipleBanner reads utils.mutipleBannerId, and any other
        // value reads utils.bannerAdid.
        val id = utils.sharedHelper.getString(
            mainActivity, if (status == BannerAdStaus.MutipleBanner) utils.mutipleBannerId else utils.bannerAdid
        )
        // Unlike showBanner, this checks connectivity first and also requires a non-empty id.
        if (checkForInternet(mainActivity) && !utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) &&
            utils.sharedHelper.getString(mainActivity, utils.adsType) == "1" && !id.isNullOrEmpty()
        ) {
            if (adView_CollapsibleBannerAds_DailyVerse == null) {
                adView_CollapsibleBannerAds_DailyVerse = AdView(mainActivity).apply {
                    // Uses a fixed FULL_BANNER size here, not the adaptive size that banner()
                    // sets.
                    setAdSize(AdSize.FULL_BANNER)
                    // The id list is split on commas and one entry is drawn at random, so "a,b,c"
                    // gives a, b or c. Spaces are not trimmed, so "a, b" can give " b". The choice
                    // sticks for the cached view.
                    adUnitId = if (status == BannerAdStaus.MutipleBanner) id.split(",").random() else id
                    adListener = CollapsibleBannerAdsDailyVerseListener(mainActivity)
                }
            }
            AndroidView(factory = CollapsibleBannerAdsDailyVerseAdViewFactory, modifier = Modifier.fillMaxWidth())
        }
    }

    @Composable
    fun CollapsibleBannerAdView_My_Libarary(activity: MainActivity, mybanner: BannerAdStaus) {
        // Only the subscription flag is checked here: there is no connectivity or adsType gate,
        // unlike the other slots.
        if (utils.sharedHelper.getBoolean(activity, utils.subscriptionEnable)) return
        if (adView_CollapsibleBannerAds_My_Libarary == null) {
            adView_CollapsibleBannerAds_My_Libarary = AdView(activity).apply {
                setAdSize(AdSize.FULL_BANNER)
                // Always reads mutipleBannerId: with MutipleBanner it takes a random entry,
                // otherwise the first, so "x,y" gives x.
                adUnitId = utils.sharedHelper.getString(activity, utils.mutipleBannerId).orEmpty()
                    .split(",").let { ids -> if (mybanner == BannerAdStaus.MutipleBanner) ids.random() else ids.first() }
                adListener = CollapsibleBannerAdsMyLibararyListener(activity)
            }
        }
        AndroidView(factory = CollapsibleBannerAdsMyLibararyAdViewFactory, modifier = Modifier.fillMaxWidth())
    }
    // The close-app popup's banner: for an unpaid user online with Google ads; onShowPopup turns
    // true once an ad has loaded (the popup then hides its picture).
    @Composable
    fun CloseApp_Popup_Ads_View(mainActivity: MainActivity, bannerAdStatus: BannerAdStaus, onShowPopup: MutableState<Boolean>) {
        if (!showBanner(mainActivity)) return
        if (close_App_Popup_Ads == null) {
            close_App_Popup_Ads = banner(mainActivity, CloseAppPopupAdsListener(mainActivity, onShowPopup))
        }
        // A View can have only one parent, so the cached AdView is detached from any earlier host
        // before reuse; each fresh hosting then makes a new ad request.
        AndroidView(factory = { close_App_Popup_Ads!!.apply { (parent as? ViewGroup)?.removeView(this); loadAd(AdRequest.Builder().build()) } },
            modifier = Modifier.fillMaxWidth())
    }

    // The verse share sheet's banner, for an unpaid user online with Google ads.
    @Composable
    fun NormalBannerAdView_ShareBottomSheet(mainActivity: MainActivity, bannerAds: BannerAdStaus) {
        if (!showBanner(mainActivity)) return
        // Built with the shared banner() helper, so this slot gets the adaptive size, unlike the
        // daily-verse and library slots.
        if (adView_CollapsibleBannerAds_ShareBottomSheet == null) {
            adView_CollapsibleBannerAds_ShareBottomSheet = banner(mainActivity, NormalBannerAdsShareBottomSheetAdListener(mainActivity))
        }
        AndroidView(factory = NormalBannerAdsShareBottomSheetAdLoader, modifier = Modifier.fillMaxWidth())
    }

    // The festival page's banner.
    @Composable
    fun CollapsibleBannerAdView_Calendar_nextscreen(activity: MainActivity, status: BannerAdStaus) {
        if (!showBanner(activity)) return
        if (adView_CollapsibleBannerAds_Calendar_nextscreen == null) {
            adView_CollapsibleBannerAds_Calendar_nextscreen = banner(activity, CollapsibleBannerAdsCalendarNextscreenListener(activity))
        }
        AndroidView(factory = CollapsibleBannerAdsCalendarNextscreenAdViewFactory, modifier = Modifier.fillMaxWidth())
    }

    // The reader's bottom banner (ReadingScreeBottomAdsView): the callbacks report its load.
    @Composable
    fun ReadingScreenBottom_View(
        mainActivity: MainActivity, bannerAdStatus: BannerAdStaus,
        onAdLoaded: () -> Unit, onAdClosed: () -> Unit, onAdFailedToLoad: () -> Unit
    ) {
        if (!showBanner(mainActivity)) return
        if (readingScreenBottomAds == null) {
            // The three callbacks are captured only when the view is first built; lambdas passed
            // on later compositions are not attached.
            readingScreenBottomAds = banner(mainActivity, ReadingScreenBottomAdListener(onAdFailedToLoad, onAdLoaded, mainActivity))
        }
        AndroidView(factory = ReadingScreenBottomAdLoader, modifier = Modifier.fillMaxWidth())
    }

    // The banner of the reader's popups (copy, bookmark, note), for an unpaid user online with
    // Google ads.
    @Composable
    fun BannerAdView_popup(activity: MainActivity, status: BannerAdStaus) {
        if (!showBanner(activity)) return
        // Uses an empty listener, so this slot reports no load events.
        if (adView_BannerAds_popup == null) adView_BannerAds_popup = banner(activity, object : com.google.android.gms.ads.AdListener() {})
        // Follows the same detach-then-load pattern as the close-app popup.
        AndroidView(factory = { adView_BannerAds_popup!!.apply { (parent as? ViewGroup)?.removeView(this); loadAd(AdRequest.Builder().build()) } },
            modifier = Modifier.fillMaxWidth())
    }

    @Composable
    fun NearByChurchBottom_View(activity: MainActivity, status: BannerAdStaus, modifier: Modifier) {
        if (!showBanner(activity)) return
        if (nearByChurchBottomAds == null) {
            nearByChurchBottomAds = banner(activity, NearByChurchBottomAdListener(activity))
        }
        // The caller's modifier is applied before fillMaxWidth.
        AndroidView(factory = NearByChurchBottomAdLoader, modifier = modifier.fillMaxWidth())
    }
}
