/*
 * Shows banner and interstitial ads from Compose screens, choosing Facebook ads when the stored
 * ads type is "2" and Google Mobile Ads otherwise. When several banner ids arrive as one
 * comma-separated string, an index kept in shared preferences under utils.adsSize rotates through
 * them: each run reads it, picks that id and stores the next index, wrapping to 0. openBannerAds
 * reuses one AdView held in a file-level variable, while NormalBannerAds builds a new AdView on
 * every run. The interstitial helper loads an ad and shows it as soon as it arrives.
 */
package com.velrovan.thaiholybible.view.home

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Utils.FacebookAds
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.androidviewwebview
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

/**
 * Created on the first Google-path call to openBannerAds and reused by every later call.
 */
private var openBannerAdViewBottom: AdView? = null

@Composable
fun openBannerAds(mainActivity: MainActivity, adsid: String, status: BannerAdStaus){
    if (utils.sharedHelper.getString(mainActivity,utils.adsType).equals("2")){

                    // This runs in the composable body, so the index advances each time the
                    // function executes, including recompositions.
                    if (status == BannerAdStaus.MutipleBanner){
                        val siz = utils.sharedHelper.getInt(mainActivity,utils.adsSize)

                        val commaseperatesstring = adsid


                        val listString = commaseperatesstring.split(",")

                        // An index past the end falls back to the first id; with "a,b" and a
                        // stored index of 5, the result is "a".
                        val addId = listString.getOrElse(siz) { listString[0] }

                        // Example with "a,b,c": listcount is 2, so a stored index of 1 saves 2,
                        // and a stored index of 2 gives adINt 3, which saves 0.
                        val  listcount = listString.size-1

                        val adINt = siz+1

                        // Advance to the next ad id, wrapping back to the first one
                        if (listcount>=adINt){
                            utils.sharedHelper.putInt(mainActivity,utils.adsSize, adINt)
                        }else{
                            utils.sharedHelper.putInt(mainActivity,utils.adsSize, 0)
                        }
                    }

        // Receives the whole adsid string and the status rather than a single id.
        FacebookAds.FacebookBanner(mainActivity, false,"MEDIUM_RECTANGLE",status,adsid)

    }else{

        // The listener is attached only when the view is first built, and all of its callbacks are
        // empty.
        if (openBannerAdViewBottom == null) {
            openBannerAdViewBottom= AdView(mainActivity)
            openBannerAdViewBottom?.adListener = object : AdListener() {

                override fun onAdOpened() {}
                override fun onAdImpression() {}
                override fun onAdFailedToLoad(p0: LoadAdError) {}
                override fun onAdClosed() {
                }

                override fun onAdClicked() {

                }

                override fun onAdLoaded() {}
            }

        }
        openBannerAdViewBottom?.let { androidviewwebview(it, status,mainActivity,adsid) }
    }


}

@Composable
fun NormalBannerAds( mainActivity: MainActivity, adsid: String, status: String){
    // A new view is built on each execution, but the AndroidView factory below runs only when its
    // view is first created.
    val adView = AdView(mainActivity)
    adView.adListener = object : AdListener() {

        override fun onAdOpened() {}
        override fun onAdImpression() {}
        override fun onAdFailedToLoad(p0: LoadAdError) {}
        override fun onAdClosed() {

        }

        override fun onAdClicked() {

        }

        override fun onAdLoaded() {}
    }


    // Holds the full adsid unless status is "BannerMutipleAds", where one id is picked by the same
    // rotation as in openBannerAds.
    var adUnitIdPicked = adsid
    if (status == "BannerMutipleAds"){
        val siz = utils.sharedHelper.getInt(mainActivity,utils.adsSize)

        val commaseperatesstring = adsid
        val listString = commaseperatesstring.split(",")
          val  adIdNew = listString.getOrElse(siz) { listString[0] }
          adUnitIdPicked = adIdNew


        val  listcount = listString.size-1

        val adINt = siz+1

        if (listcount>=adINt){
            utils.sharedHelper.putInt(mainActivity,utils.adsSize, adINt)
        }else{
            utils.sharedHelper.putInt(mainActivity,utils.adsSize, 0)
        }
    }
    // Tablets get FULL_BANNER and other devices LARGE_BANNER. The ad unit id is assigned only
    // while it is unset. The view is detached from any existing parent before it is returned to
    // AndroidView.
    AndroidView(modifier = Modifier.fillMaxWidth(),factory = {

        adView.adSize = if (utils.isTabDevice(mainActivity))
            AdSize.FULL_BANNER
        else
            AdSize.LARGE_BANNER



        if (adView.adUnitId==null || adView.adUnitId.isEmpty()) {
            adView.adUnitId = adUnitIdPicked
        }
        adView.loadAd(AdRequest.Builder().build())

        if (adView.getParent() != null) {
            (adView.getParent() as ViewGroup).removeView(adView);
        }

        adView
    } )
}



/**
 * Does nothing without internet or when subscriptionEnable is true. Type "1" loads a Google
 * interstitial, type "2" hands off to FacebookIntertial, and both need a non-empty interstitial
 * id. On any other path loadinDialogAds is left unchanged.
 */
fun intersitialForVerseEditorSaveImage(
    mainActivity: MainActivity,
    loadinDialogAds: MutableState<Boolean>
){
    if (checkForInternet(mainActivity)) {

        if(!utils.sharedHelper.getBoolean(mainActivity,utils.subscriptionEnable) && utils.sharedHelper.getString(mainActivity,utils.adsType).equals("1")) {

            if(utils.sharedHelper.getString(mainActivity,utils.interstitialAdid)!=null && utils.sharedHelper.getString(mainActivity,utils.interstitialAdid)!!.isNotEmpty()) {
                var mInterstitialAd: InterstitialAd? = null

                val adRequest = AdRequest.Builder().build()

                val adUnitIdInterstitial = utils.sharedHelper.getString(mainActivity,utils.interstitialAdid)

                // Loading is asynchronous. On both success and failure the callback clears
                // loadinDialogAds, so a loading dialog driven by it closes either way.
                InterstitialAd.load(
                    mainActivity,
                    adUnitIdInterstitial!!,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mInterstitialAd = null
                            loadinDialogAds.value = false
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mInterstitialAd = interstitialAd
                            loadinDialogAds.value = false


                            // The ad is shown at once on load, so it appears over whatever the
                            // activity is showing at that moment.
                            mInterstitialAd?.show(mainActivity)

                        }
                    }
                )
            }

        }
        else if(!utils.sharedHelper.getBoolean(mainActivity,utils.subscriptionEnable) && utils.sharedHelper.getString(mainActivity,utils.adsType).equals("2")) {

            if(utils.sharedHelper.getString(mainActivity,utils.interstitialAdid)!=null && utils.sharedHelper.getString(mainActivity,utils.interstitialAdid)!!.isNotEmpty()) {

                FacebookAds.FacebookIntertial(mainActivity, loadinDialogAds)


            }
        }

    }
}
