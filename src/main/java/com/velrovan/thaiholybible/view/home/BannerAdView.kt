/*
 * Decides whether and how a banner ad is shown on the home and story screens. BannerAdView checks
 * connectivity, the subscription flag, and the stored ads type and id, then hands an id to banner.
 * banner either delegates to FacebookAds.FacebookBanner or builds a Google Mobile Ads AdView
 * wrapped in an AndroidView. For MutipleBanner on the AdView path, the id is a comma-separated
 * list that banner rotates through, storing the next index in shared preferences, so every call
 * advances the rotation.
 */
package com.velrovan.thaiholybible.view.home

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Utils.FacebookAds
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

// BannerAdView (moved from Home.24.kt) and banner (moved from Home.25.kt), which the story screens
// call while those files are out.
/**
 * There are two routes to a banner. When not subscribed and adsType is "1", the banner is
 * requested with the stored id whenever one is stored. Otherwise it is shown only when adsType is "2" and the stored id
 * is non-empty. Any other adsType shows nothing.
 */
@Composable
fun BannerAdView(mainActivity: MainActivity, status: BannerAdStaus) {

    // With no connection nothing is composed and no stored setting is read.
    if (checkForInternet(mainActivity)) {
        // MutipleBanner reads mutipleBannerId. Every other status reads bannerAdid.
        if (status == BannerAdStaus.MutipleBanner) {
            if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) || utils.sharedHelper.getString(mainActivity, utils.adsType) != "1") {
                if (utils.sharedHelper.getString(mainActivity, utils.adsType) == "2") {
                    val mutipleBannerId =
                        utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)
                    if (!mutipleBannerId.isNullOrEmpty()) {
                        banner(
                            mainActivity,
                            utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)!!,
                            status,
                        )
                    }
                }
            } else {
                // This branch is reached only when not subscribed and adsType is "1"; a missing
                // stored id skips the banner.
                val mutipleBannerId =
                    utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)
                // Unlike the adsType "2" branch, only null is rejected here, so an empty stored id
                // is still passed to banner.
                if (mutipleBannerId != null) {
                    banner(
                        mainActivity,
                        mutipleBannerId,
                        status,
                    )
                }
            }
        } else {

            if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)  || utils.sharedHelper.getString(mainActivity, utils.adsType) != "1") {
                if (utils.sharedHelper.getString(mainActivity, utils.adsType) == "2") {

                    val bannerAdid = utils.sharedHelper.getString(mainActivity, utils.bannerAdid)
                    if (!bannerAdid.isNullOrEmpty()) {
                        banner(
                            mainActivity,
                            utils.sharedHelper.getString(mainActivity, utils.bannerAdid)!!,
                            status,
                        )
                    }

                }
            } else {
                val bannerAdid = utils.sharedHelper.getString(mainActivity, utils.bannerAdid)
                // This follows the same rule as the MutipleBanner branch above: null skips the
                // banner, but an empty string is passed on.
                if (bannerAdid != null) {
                    banner(
                        mainActivity,
                        bannerAdid,
                        status,
                    )
                }
            }
        }
    }
}

/**
 * Composes one banner for adsid. The ad network is chosen again from the stored adsType, not by
 * the caller: "2" goes to FacebookBanner, and any other value builds an AdView, which is the path
 * BannerAdView reaches when adsType is "1".
 */
@Composable
fun banner(mainActivity: MainActivity, adsid: String, status: BannerAdStaus){
    if (utils.sharedHelper.getString(mainActivity,utils.adsType).equals("2")){
        val fbadptivesize = "MEDIUM_RECTANGLE"
        // MEDIUM_RECTANGLE is passed as the size name along with status and the unsplit adsid; the
        // id rotation below never runs on this path.
        FacebookAds.FacebookBanner(mainActivity, true,fbadptivesize,status,adsid)

    }else{

        // The listener is attached here, before the AndroidView factory calls loadAd, so that load
        // callbacks are not missed.
        val adView = AdView(mainActivity)
        // Only onAdLoaded has an effect; every other callback is empty.
        adView.adListener = object : AdListener() {

            override fun onAdOpened() {}
            override fun onAdImpression() {}
            override fun onAdFailedToLoad(p0: LoadAdError) {}
            override fun onAdClosed() {

            }

            override fun onAdClicked() {

            }

            override fun onAdLoaded() {
                // A successful load sets markusReadRefreshStop to 1 and adchanger to true. Failure
                // leaves both unchanged.
                markusReadRefreshStop = 1
                adchanger.value = true
            }
        }

        // With MutipleBanner the rotated id is used. Otherwise adsid is taken as a single id.
        val addId = if (status == BannerAdStaus.MutipleBanner){
            // adsSize stores the index of the id to use now. With adsid "a,b,c", a stored 1 picks
            // "b" and stores 2; the next call picks "c", finds 3 past the last index 2, and stores
            // 0, so the cycle restarts at "a".
            val siz = utils.sharedHelper.getInt(mainActivity,utils.adsSize)

            val commaseperatesstring = adsid
            // A string without commas gives a one-element list, so each call stores index 0 again.
            val listString = commaseperatesstring.split(",")
            // An index past the end, such as 5 left from a longer list, falls back to the first
            // id, and the step below then resets the stored index to 0.
            val  adIdNew = listString.getOrElse(siz) { listString[0] }


            val  listcount = listString.size-1

            val adINt = siz+1

            if (listcount>=adINt){
                utils.sharedHelper.putInt(mainActivity,utils.adsSize, adINt)
            }else{
                utils.sharedHelper.putInt(mainActivity,utils.adsSize, 0)
            }

            adIdNew
        }else{
            adsid
        }


            // The factory sets an inline adaptive size for a 320dp width in the current
            // orientation, then loads the ad. A view returned from the factory must not already
            // have a parent, so the AdView is detached from any parent first.
            AndroidView(modifier = Modifier.fillMaxWidth(),factory = {

                adView.adSize =
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(mainActivity, 320)



                if (adView.adUnitId==null || adView.adUnitId.isEmpty()) {
                    // An AdView accepts its ad unit id only once, so the id is assigned only while
                    // it is still unset.
                    adView.adUnitId = addId
                }
                adView.loadAd(AdRequest.Builder().build())

                if (adView.getParent() != null) {
                    (adView.getParent() as ViewGroup).removeView(adView);
                }

                adView
            } )


    }


}
