/*
 * Sets up the mobile ads SDK, the Koin modules and lifecycle observers, and runs app-open ads
 * through an inner manager. Process lifecycle events drive the flow. On start it tries to show a
 * cached ad on the last started activity. On pause it saves the timer view model's loader state
 * and pauses the timer. On resume it runs a subscription check and may resume the timer. The
 * manager keeps the loaded ad, its load time and the loading and showing flags, and it reports ad
 * results back to the timer view model as OPENAD or OPENAD_F popup states.
 */
package com.velrovan.thaiholybible.Utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.velrovan.thaiholybible.dependence.getRepositoryModule
import com.velrovan.thaiholybible.dependence.getViewModelModule
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AUTOSCROLL_EVENTS
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate
import com.velrovan.thaiholybible.view.home.getDuration
import com.velrovan.thaiholybible.view.subscription.SubscriptionLiveExpireCheck
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.adsType
import com.velrovan.thaiholybible.view.utils.Companion.openAdid
import com.velrovan.thaiholybible.view.utils.Companion.screenBackCondition
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.subscriptionEnable
import dagger.hilt.android.HiltAndroidApp
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Registered in onCreate both as activity lifecycle callbacks, to track the current activity, and
 * as a process lifecycle observer, for foreground and background events.
 */
@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned in onCreate and read by every lifecycle callback below, so it must be set before
     * any activity starts.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * The last activity started while no ad was showing. It is the target for foreground ads and
     * the context used to read the OPENAD timestamp.
     */
    private var currentActivity: Activity? = null
    /**
     * Loader state saved at ON_PAUSE. The ad load callbacks skip pushing OPENAD_F when this was
     * OPENAD. A null view model saves CLOSE.
     */
    var prevousState : AutoIntertialLoaderstate = AutoIntertialLoaderstate.CLOSE

    override fun onCreate() {
        super.onCreate()

        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@MyApplication) {}
        }
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        // Any exception from starting Koin is printed and swallowed, so startup continues without
        // failing the app.
        try {
            startKoin {
                androidContext(this@MyApplication)
                modules(listOf(getRepositoryModule(), getViewModelModule()))
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app becomes visible. If no activity has been
     * recorded yet, nothing is shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let { appOpenAdManager.showAdIfAvailable(it) }
    }

    /**
     * Runs when ProcessLifecycleOwner sends ON_PAUSE after the app's activities pause. It saves
     * the loader state and pauses the timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        println("Loading onPause")

        prevousState = timerViewModel?.autoIntertialLoader ?: AutoIntertialLoaderstate.CLOSE
        println("onLoading store previous ${prevousState}")
        // Replaces the global auto-scroll controller with a new instance, which drops the previous
        // one.
        com.velrovan.thaiholybible.view.home.autoScrollController = AUTOSCROLL_EVENTS()
        timerViewModel?.timerOnPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        // A new subscription expiry check is built for the current activity on every resume.
        currentActivity?.let { SubscriptionLiveExpireCheck(it) }
        println("onLoading resume ${appOpenAdManager.isShowingAd()} ${timerViewModel?.autoIntertialAds}")
        if (!appOpenAdManager.isShowingAd()) {

            // The timer resumes only when the view model exists and autoIntertialAds is false. A
            // null view model gives true through the elvis operator, so the timer is not resumed.
            if (!(timerViewModel?.autoIntertialAds ?: true)) {
                timerViewModel?.timerOnResume()
            }
        }
    }

    // ActivityLifecycleCallback methods.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * While an ad is showing, the ad's own activity starting must not replace the activity that
     * ads are shown on.
     */
    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd()) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Entry point for callers that need their own completion listener. It goes through the same
     * checks as the foreground path.
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    fun loadAd(activity: Activity) {
        println("Open Ads Loaded M")
        appOpenAdManager.loadAd(activity)
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * An inner class, so it reads the application's currentActivity and prevousState directly.
     */
    private inner class AppOpenAdManager {

        /**
         * Holds one loaded, unshown ad. It is cleared when that ad is dismissed or fails to show.
         */
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        private var isShowingAd = false

        /**
         * Set when an ad loads. With appOpenAd null before the first load, the 0 starting value
         * never makes an ad look available.
         */
        private var loadTime: Long = 0

        /**
         * Only its canRequestAds value is used. It gates the reloads after a show attempt, not
         * direct loadAd calls.
         */
        private val googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)

        fun isShowingAd(): Boolean {
            return isShowingAd
        }

        fun setShowingAd(showingAd: Boolean) {
            isShowingAd = showingAd
        }

        /** Load an ad. */
        fun loadAd(context: Context) {
            // These values are computed only for the log line. The throttle check below reads them
            // again.
            val present = Calendar.getInstance().timeInMillis
            val preDate =
                sharedHelper.getLong(currentActivity!!, utils.Companion.OPENAD)
            println("ADS_DURATION loadAd --> ${getDuration(present, preDate)} ---- 2")
            // Do not load ads if the user has subscribed
            if (sharedHelper.getBoolean(
                    context,
                    subscriptionEnable
                )
            ) {
                return
            }

            // Loading goes on only when the stored adsType string is exactly "1".
            if (sharedHelper.getString(
                    context,
                    adsType
                ) != "1"
            ) {
                return
            }
            // Do not load ads if the Ad-Unit is not yet defined.
            if (sharedHelper.getString(
                    context,
                    openAdid
                )
                    .isNullOrEmpty()
            ) {
                return
            }

            val present2 = Calendar.getInstance().timeInMillis
            val preDate2 =
                sharedHelper.getLong(currentActivity!!, utils.Companion.OPENAD)
            // Throttles loading relative to the OPENAD timestamp, which is written only when an ad
            // is dismissed. It returns while getDuration reports less than 2 of its unit.
            if (getDuration(present2, preDate2) < 2) {
                return
            }

            // If an ad is already loading, we don't need to do anything.
            if (isLoadingAd) {
                return
            }

            // Do not load ad if there is an unused ad.
            if (isAdAvailable()) {
                return
            }

            // Set before the request starts so that overlapping calls return at the isLoadingAd
            // check until a callback clears it.
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                sharedHelper.getString(
                    context,
                    openAdid
                )!!,
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    // Stores the ad and its load time for the 4-hour availability window. It then
                    // signals OPENAD_F unless the state saved at pause was OPENAD.
                    override fun onAdLoaded(ad: AppOpenAd) {
                        com.velrovan.thaiholybible.view.home.autoScrollController = AUTOSCROLL_EVENTS()
                        // Called when an app open ad has loaded.

                        println("onLoading Open Ads Loaded 1")
                        appOpenAd = ad
                        isLoadingAd = false
                        loadTime = Date().time

                        println("onLoading name ${prevousState} ${timerViewModel?.autoIntertialLoader?.name}")
                            if (prevousState != AutoIntertialLoaderstate.OPENAD)
                                timerViewModel?.popupState(
                                    AutoIntertialLoaderstate.OPENAD_F
                                )
                    }

                    // Only the loading flag is cleared. No retry is scheduled here, so the next
                    // load attempt comes from a later show or load call.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load.
                        println("onLoading Open Ads Loaded Failed")
                        isLoadingAd = false

                        println("onLoading name ${timerViewModel?.autoIntertialLoader?.name}")
                        if(prevousState != AutoIntertialLoaderstate.OPENAD)
                            timerViewModel?.popupState(
                                AutoIntertialLoaderstate.OPENAD_F
                            )
                    }
                })
        }

        /** Check if ad was loaded less than n hours ago. */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is less than 4 ×
            // 3,600,000 = 14,400,000, so it returns true. At 5 hours it returns false.
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /** Check if ad exists and can be shown. */
        private fun isAdAvailable(): Boolean {
            // An ad counts as available only if it exists and was loaded under 4 hours ago. After
            // that it is treated as missing and is reloaded on the next show attempt.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /** Show the ad if one isn't already showing. */
        fun showAdIfAvailable(activity: Activity) {
            showAdIfAvailable(
                activity,
                object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        println("onLoading Open Ads Loaded 0")
                    }
                })
        }

        /** Shows the ad if one isn't already showing. */
        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            val present = Calendar.getInstance().timeInMillis
            val preDate =
                sharedHelper.getLong(
                    currentActivity!!,
                    utils.Companion.OPENAD
                )
            println("ADS_DURATION -> ${getDuration(present, preDate)}  --- 2")
            // Nothing is shown while the global screen condition is "SplashScreen".
            val isFromSplash = ((screenBackCondition == "SplashScreen"))

            if (isFromSplash) {
                return
            }

            // Do not load ads if the user has subscribed
            if (sharedHelper.getBoolean(
                    activity,
                    subscriptionEnable
                )
            ) {
                return
            }

            val present2 = Calendar.getInstance().timeInMillis
            val preDate2 =
                sharedHelper.getLong(
                    currentActivity!!,
                    utils.Companion.OPENAD
                )
            // The same throttle as in loadAd, so no ad shows within 2 getDuration units of the
            // last dismissal.
            if (getDuration(present2, preDate2) < 2) {
                return
            }

            // With no timer view model the ad always proceeds. With one, it proceeds only when
            // autoIntertialAds is exactly false, so a null value blocks it.
            if (timerViewModel != null) {
                if(timerViewModel?.autoIntertialAds  == false) {
                    ShowOpenAds(activity, onShowAdCompleteListener)
                }
            }else {
                ShowOpenAds(activity, onShowAdCompleteListener)
            }
        }

        /**
         * Performs the actual show. When no ad is ready, the listener is called at once so the
         * caller is not left waiting, and a load is requested if consent allows.
         */
        fun ShowOpenAds(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {

            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("onLoading Open Ads MyApplication", "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("onLoading Open Ads MyApplication", "The app open ad is not ready yet.")
                onShowAdCompleteListener.onShowAdComplete()
                if (googleMobileAdsConsentManager.canRequestAds) {
                    loadAd(activity)
                }
                return
            }
            Log.d("onLoading Open Ads MyApplication", "Will show ad.")
            // The callback is attached before show() so that every outcome resets the showing
            // state and triggers a reload.
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        onShowAdCompleteListener.onShowAdComplete()
                        // Writing this timestamp starts the throttle window checked in both loadAd
                        // and showAdIfAvailable. A failed show does not write it, so a retry is
                        // not throttled.
                        sharedHelper.putLong(
                            activity,
                            utils.Companion.OPENAD,
                            Calendar.getInstance().timeInMillis
                        )
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            loadAd(activity)
                        }
                // Resets the timer view model after the user dismisses the ad.
                timerViewModel?.resetTime()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        println("Open Ads Loaded 2")
                        onShowAdCompleteListener.onShowAdComplete()
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            loadAd(activity)
                        }
                    }

                    // isShowingAd becomes true only here, once the SDK reports the ad on screen.
                    // It blocks currentActivity updates and timer resumes until a dismiss or
                    // failure callback clears it.
                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true
                        println("Open Ads Loaded 9")
                            timerViewModel?.popupState(
                                AutoIntertialLoaderstate.OPENAD
                            )

                    }
                }
            // isAdAvailable has already confirmed the ad is not null, so the safe call does not
            // skip the show here.
            appOpenAd?.show(activity)
        }
    }
}
