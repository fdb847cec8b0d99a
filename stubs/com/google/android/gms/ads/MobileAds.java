// Stand-in for Google Mobile Ads (play-services-ads) MobileAds: initialisation completes at once; no ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** No inspector can open: the listener hears that it closed with an error, on the main looper. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(
                new AdError(0, "The ad inspector is not available.")));
    }

    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdError error);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // This is only stored and nothing reads it, whereas the real SDK applies it to every later
        // ad request.
        requestConfiguration = configuration;
    }
}
