// Stand-in for Google's User Messaging Platform (UMP) SDK ConsentInformation.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    int getConsentStatus();

    boolean isConsentFormAvailable();

    boolean canRequestAds();

    /**
     * Only NOT_REQUIRED is defined here; the UMP SDK also defines UNKNOWN, REQUIRED and OBTAINED.
     */
    interface ConsentStatus {
        int NOT_REQUIRED = 1;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
