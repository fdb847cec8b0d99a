/*
 * Holds the shared loading-dialog flag and the check that decides whether an interstitial ad may
 * run. The check reports its decision only through the optional callbacks and returns nothing.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.MainActivity

// Moved here from ShareBottomSheet.kt (still out of the build), with their callers in several areas.

// true while the loading dialog before an interstitial ad shows.
val loadinDialogAdsaved = mutableStateOf(false)

/**
 * Every call reads the subscription flag, the connection, adsType and both interstitial ids fresh
 * from shared preferences.
 */
fun intertialAdsCondition(
    mainActivity: MainActivity,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    // A subscription or no connection always goes to onFailure.
    if (!utils.sharedHelper.getBoolean(
            mainActivity,
            utils.subscriptionEnable
        ) && checkForInternet(
            mainActivity
        )
    ) {
        // Only adsType values "1" and "2" count. For any other value, neither callback runs, not
        // even onFailure.
        if (utils.sharedHelper.getString(mainActivity, utils.adsType) == "1" ||
            utils.sharedHelper.getString(mainActivity, utils.adsType) == "2"
        ) {
            // One of the two interstitial ids is enough to call onSuccess.
            if (!utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
                    .isNullOrEmpty() || !utils.sharedHelper.getString(
                    mainActivity,
                    utils.mutipleInterstitialAdid
                ).isNullOrEmpty()
            ) {
                // Example: adsType "2", an empty interstitialAdid and a set
                // mutipleInterstitialAdid lead here. When both ids are empty, onFailure runs
                // instead.
                onSuccess?.invoke()
            } else onFailure?.invoke()
        }
    } else {
        onFailure?.invoke()
    }
}
