// Stand-in for Google Mobile Ads (play-services-ads) LoadAdError: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer to every request here: 3 is the SDK's ERROR_CODE_NO_FILL. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
