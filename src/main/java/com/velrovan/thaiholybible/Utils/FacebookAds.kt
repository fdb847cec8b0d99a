/*
 * Answers each ad request of this ad type as a failed load, so callers go straight to their
 * fallback. An interstitial only closes the loading dialog. The toast variant shows the
 * saved-in-gallery message and resets the shared ad state. The banner draws nothing.
 */
package com.velrovan.thaiholybible.Utils

import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.view.BannerAdStaus
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils

/**
 * Stand-in for the app's Meta Audience Network ads (ads type "2"), whose SDK no registry here
 * serves: no ad ever loads, so each call takes the path of a failed load.
 */
object FacebookAds {
    // Interstitial: the load fails, so the loading dialog closes.
    fun FacebookIntertial(activity: MainActivity, loadinDialog: MutableState<Boolean>) {
        // Closing the loading dialog is the only effect.
        loadinDialog.value = false
    }

    // Interstitial before the "saved in gallery" toast: the load fails, so the toast shows at once.
    fun FacebookIntertialToast(
        activity: MainActivity,
        showAd: Boolean,
        toast: MutableState<Boolean>,
        loadinDialog: MutableState<Boolean>
    ) {
        // The message is set before toast.value turns true, so the message dialog reads the new
        // text when it appears.
        utils.ALERTCONTENT = activity.resources.getString(R.string.label_saved_in_Gallery)
        toast.value = true
        // Clears the shared banner popup view and the adchanger flag before the loading dialog
        // closes.
        adView_BannerAds_popup = null
        adchanger.value = false
        loadinDialog.value = false
        // Does nothing when timerViewModel is null; otherwise the timer starts again from zero.
        timerViewModel?.resetTime()
    }

    // Banner: the load fails, so nothing is shown.
    @Composable
    fun FacebookBanner(activity: MainActivity, showAd: Boolean, size: String, status: BannerAdStaus, adsid: String) {
    }
}
