/*
 * Keeps one lazily made manager for the whole process and answers each read of canRequestAds from
 * the UMP consent state.
 */
package com.velrovan.thaiholybible.Utils

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** One per process: tells whether the user's consent lets the app request ads. */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads from building it twice. Only the first caller's
        // context is ever used.
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
