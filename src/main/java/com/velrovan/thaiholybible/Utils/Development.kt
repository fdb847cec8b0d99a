/*
 * Provides string values through JNI methods whose bodies live in the native library that the
 * companion object loads. Loading happens once, when the Development class is first initialized,
 * so the library is in place before any getter on an instance can run; each getter returns a
 * nullable String.
 */
package com.velrovan.thaiholybible.Utils

class Development {

    companion object {
        /**
         * Runs once per class load; a load failure is only printed, not rethrown, so construction
         * still succeeds but any later external call throws UnsatisfiedLinkError.
         */
        init {
            try {
                // The library name maps to the platform file name, for example libdevelopment.so
                // on Android.
                System.loadLibrary("development")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }

    // Values are supplied by the native "development" library
    external fun getVelrovanWebsite(): String?
    external fun getSoicalLoginURL(): String?
    external fun getTalktoSupport(): String?
    external fun getsurvayUrl(): String?
    external fun getcommentrybibleUrl(): String?
    external fun getReadingPlanUrl(): String?
    external fun getReadingPlanUrlplanDetailsbyPlanId(): String?
    external fun getShareUrl(): String?
    external fun getDontationUrl(): String?
    external fun getDontationDashboardUrl(): String?
    external fun getBibleTermsCondition(): String?
    external fun getBiblePrivacyPolicy(): String?
    external fun getGuranPrivacyPolicy(): String?
    external fun getGuranTermsCondition(): String?
    external fun getMusicUrl(): String?
    external fun getLiveUrl(): String?
    external fun getDevloperUrl(): String?
    external fun getFAQUrl(): String?
    external fun getFeedbackUrl(): String?
    external fun getfeedbackLink(): String?
    external fun getfreshergateApi(): String?
    external fun getskyraanappsApi(): String?
    external fun getDPPaaword(): String?
    external fun getPasswordDB(): String?
    external fun getDevelopmentOlyBible(): String?
    external fun getMailId(): String?
    external fun getAdsManager(): String?
    external fun getZIPPasswordl(): String?
    external fun getFontUrl(): String?
    external fun getOlyBible(): String?
    external fun nearByChurchApi() : String?
}
