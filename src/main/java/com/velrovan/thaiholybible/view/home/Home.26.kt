/*
 * Decides whether to show a full-screen interstitial ad, and loads and shows one when the stored
 * settings allow it. Both entry points read their settings from utils.sharedHelper: the
 * subscription flag, the ads type ("1" loads a Google Mobile Ads interstitial, "2" hands off to
 * FacebookAds) and the ad unit ids. They also share one persisted rotation index, so successive
 * calls cycle through the configured ids. Callers pass Compose MutableState flags. loadinDialogAds
 * is set false when an AdMob load fails or once the loaded ad is launched. intersitialAfterSave
 * also raises the saved-in-gallery toast after its ad flow, using onload for the dismissal step,
 * and getDuration is a standalone minutes helper.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.FacebookAds
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ad is shown from inside the load callback through scope.launch, so the dialog flag stays
 * true until the asynchronous load reports back.
 */
fun intersitial(
    mainActivity: MainActivity,
    loadinDialogAds: MutableState<Boolean>,
    scope: CoroutineScope,
) {
    // Local and captured by the callback, so each call loads a fresh ad and nothing is cached
    // between calls.
    var mInterstitialAd: InterstitialAd? = null
    val connected = checkForInternet(mainActivity)
    if (connected) {
        // Either the single id or the multiple-id list qualifies, but only without a subscription
        // and with ads type "1".
        if (
            utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable).not()
            && utils.sharedHelper.getString(mainActivity, utils.adsType) == "1"
            && (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
                .isNullOrEmpty().not()
            || utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid)
                .isNullOrEmpty().not())
        ) {
            // The multiple-id string and the single id are merged into one comma-separated
            // rotation list.
            var mutipleInterstitialAdid =
                utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid)?:""

            val interstitialAdid =
                utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
            // The comma is added only when both parts are present: "a,b" plus "c" gives "a,b,c",
            // while "" plus "c" gives "c".
            val comma =
                if (mutipleInterstitialAdid.isNotEmpty() && interstitialAdid.isNullOrEmpty().not()) "," else ""
            // With no multiple-id list the rotation holds at most the single id, so the stored
            // index restarts at 0.
            if (mutipleInterstitialAdid.isEmpty()) {
                utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
            }
            mutipleInterstitialAdid +=
                comma + (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)?:"")
            var backup = utils.sharedHelper.getInt(mainActivity, utils.intertialAdIndexCounter)

            // split always yields at least one element, so index 0 is always valid here.
            val interstitiallist = mutipleInterstitialAdid.split(",").toTypedArray()

            // Pick the next ad unit id in rotation and store the following index
            if ((interstitiallist.size - 1) < backup) {
                // A stale index past the end, such as 5 after the list shrank to three ids,
                // restarts the rotation at 0.
                utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
            }
            // Re-reading the counter picks up the reset just written.
            backup = utils.sharedHelper.getInt(mainActivity, utils.intertialAdIndexCounter)
            val mintertialAdid = interstitiallist[backup]
            backup += 1
            // Stores the next index and wraps after the last entry. With ids a,b,c, index 1 picks
            // "b" and stores 2, and index 2 picks "c" and stores 0.
            if ((interstitiallist.size - 1) >= backup) {
                utils.sharedHelper.putInt(
                    mainActivity, utils.intertialAdIndexCounter, backup
                )
            } else {
                utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
            }
            val adRequest = AdRequest.Builder().build()


            // Loading is asynchronous; this function returns right away and only the callbacks
            // touch the dialog flag.
            InterstitialAd.load(mainActivity, mintertialAdid, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    loadinDialogAds.value = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    if (mInterstitialAd != null) {
                        // The show call and the dialog reset run in a coroutine on the caller's
                        // scope, so they are skipped if that scope is already cancelled.
                        scope.launch {
                            mInterstitialAd?.show(mainActivity)
                            loadinDialogAds.value = false
                        }
                    }
                }
            })
        } else if (
            utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable).not()
            && utils.sharedHelper.getString(mainActivity, utils.adsType) == "2"
            && (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
                .isNullOrEmpty().not()
            || utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid)
                .isNullOrEmpty().not())
        ) {
            // Loading, showing and the dialog flag are left to FacebookAds.
            FacebookAds.FacebookIntertial(mainActivity, loadinDialogAds)
        } else {
            // No usable ad configuration, so only the loading dialog is dismissed.
            loadinDialogAds.value = false
        }
    } else loadinDialogAds.value = false
}

/**
 * Post-save variant. Every path it completes leads to the saved-in-gallery toast, a nulled
 * adView_BannerAds_popup and adchanger set false. With an AdMob ad these steps wait until the ad
 * is dismissed or fails to load, and the timer is paused for that time.
 */
fun intersitialAfterSave(
    mainActivity: MainActivity,
    loadinDialogAds: MutableState<Boolean>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    var mInterstitialAd: InterstitialAd? = null
    val connected = checkForInternet(mainActivity)
    if (connected) {
        if (
            utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable).not() &&
            utils.sharedHelper.getString(mainActivity, utils.adsType) == "1"
        ) {
            // When type "1" has no ids at all, the function returns here: no toast is raised, the
            // timer is not paused and loadinDialogAds is not changed.
            if (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid).isNullOrEmpty()
                && utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid)
                    .isNullOrEmpty()
            ) return
            var currentAd = ""
            // Paused before loading; the AdMob failure branch and onload's dismissal handler both
            // call resetTime afterwards.
            timerViewModel?.pauseTimer()
            var mutipleInterstitialAdid =
                utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid)?:""

            var interstitialAdid =
                utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)?:""
            // Same merge rule as in intersitial; both functions read and write the same
            // intertialAdIndexCounter key.
            val comma =
                if (mutipleInterstitialAdid.isNotEmpty() && interstitialAdid.isNullOrEmpty().not()) "," else ""
            if (mutipleInterstitialAdid.isEmpty()) {
                utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
            }
            mutipleInterstitialAdid +=
                comma + (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)?:"")

            var backup = utils.sharedHelper.getInt(mainActivity, utils.intertialAdIndexCounter)

            val interstitiallist = mutipleInterstitialAdid.split(",").toTypedArray()

            // Pick the next ad unit id in rotation and store the following index
            if ((interstitiallist.size - 1) < backup) {
                utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
            }
            backup = utils.sharedHelper.getInt(mainActivity, utils.intertialAdIndexCounter)
            // If the lookup throws, currentAd keeps its initial value and the catch still stores
            // the counter with the same wrap rule before logging.
            try {
                currentAd = interstitiallist[backup]
                backup += 1
                if ((interstitiallist.size - 1) >= backup) {
                    utils.sharedHelper.putInt(
                        mainActivity, utils.intertialAdIndexCounter, backup
                    )
                } else {
                    utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
                }
            } catch (e: Exception) {
                if ((interstitiallist.size - 1) >= backup) {
                    utils.sharedHelper.putInt(
                        mainActivity, utils.intertialAdIndexCounter, backup
                    )
                } else {
                    utils.sharedHelper.putInt(mainActivity, utils.intertialAdIndexCounter, 0)
                }
                e.printStackTrace()
            }

            val adRequest = AdRequest.Builder().build()
            // The load uses whatever currentAd holds after the rotation step.
            InterstitialAd.load(mainActivity, currentAd, adRequest, object : InterstitialAdLoadCallback() {
                // A failed load ends like the no-ad path, and also clears the dialog and resets
                // the paused timer.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    utils.ALERTCONTENT =
                        mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                    toast.value = true
                    adView_BannerAds_popup = null
                    adchanger.value =
                        false
                    loadinDialogAds.value = false
                    timerViewModel?.resetTime()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    if (mInterstitialAd != null) {
                        // The dialog is hidden first, then onload shows the ad; the toast waits
                        // for dismissal.
                        coroutineScope.launch {
                            loadinDialogAds.value = false
                            mInterstitialAd?.let { onload(toast, mainActivity, it) }
                        }
                    } else {
                        utils.ALERTCONTENT =
                            mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                        toast.value = true
                        adView_BannerAds_popup = null
                        adchanger.value =
                            false
                        loadinDialogAds.value = false
                        timerViewModel?.resetTime()
                    }
                }
            })

        } else if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)
                .not() &&
            utils.sharedHelper.getString(mainActivity, utils.adsType) == "2"
                    && (utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
                .isNullOrEmpty().not() || utils.sharedHelper.getString(
                mainActivity,
                utils.mutipleInterstitialAdid
            ).isNullOrEmpty().not())
        ) {
            // Paused here as well; FacebookIntertialToast receives the toast and dialog flags.
            timerViewModel?.pauseTimer()
            FacebookAds.FacebookIntertialToast(
                mainActivity, false, toast, loadinDialogAds
            )
        } else {
            // No applicable ad setup, so the toast is shown at once; loadinDialogAds is not
            // touched on this path.
            utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
            toast.value = true
            adView_BannerAds_popup = null
            adchanger.value = false
        }
    } else {
        // Offline, so no ad is tried and the toast is shown directly.
        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
        toast.value = true
        adView_BannerAds_popup = null
        adchanger.value = false
    }
}


/**
 * The callback is attached before show so that the dismissal event is caught.
 */
fun onload(
    toast: MutableState<Boolean>, mainActivity: MainActivity, mInterstitialAd: InterstitialAd
) {
    val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
        }

        // Only dismissal does extra work: it posts the saved-in-gallery toast, clears the popup
        // banner, resets adchanger and restarts the timer paused in intersitialAfterSave.
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            utils.ALERTCONTENT =
                mainActivity.resources.getString(R.string.label_saved_in_Gallery)
            toast.value = true
            adView_BannerAds_popup = null
            adchanger.value =
                false
            timerViewModel?.resetTime()
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }
    // This must be assigned before show, or events raised during showing would go to no handler.
    mInterstitialAd.fullScreenContentCallback = fullScreenContentCallback
    mInterstitialAd.show(mainActivity)
}
/**
 * Splits the millisecond difference current - old into days, hours, minutes and seconds, but
 * returns only the minutes part left after removing whole days and hours, a value from 0 to 59
 * when current >= old.
 */
fun getDuration(current: Long, old: Long): Long {
    val diff: Long = current - old
    val seconds_in_milli: Long = 1000
    val minutes_in_milli = seconds_in_milli * 60
    val hours_in_milli = minutes_in_milli * 60
    val days_in_milli = hours_in_milli * 24
    // Long division truncates toward zero, so a negative difference gives negative parts. For
    // -90,000 ms, days and hours are 0 and the minutes are -1.
    val elapsedDays = (diff / days_in_milli).toInt()
    var elapsedWeek = elapsedDays / 7
    var different = diff
    val elapsedDaysInMilli = elapsedDays * days_in_milli
    different -= elapsedDaysInMilli
    // For a 3,725,000 ms difference (1 h 2 m 5 s): days = 0, hours = 1, leaving 125,000 ms.
    val elapsedHours = (different / hours_in_milli).toInt()
    val elapsedHoursInMilli = elapsedHours * hours_in_milli
    different -= elapsedHoursInMilli
    // Continuing that example, 125,000 / 60,000 gives 2 minutes and leaves 5,000 ms, which is 5
    // seconds.
    val elapsedMinutes = (different / minutes_in_milli).toInt()
    different -= (elapsedMinutes * minutes_in_milli)
    val elapsedSeconds = different / seconds_in_milli
    // Returns 2 in that example; the hours and days parts are dropped, so 3,725,000 ms and 125,000
    // ms give the same result.
    return elapsedMinutes.toLong()
}
