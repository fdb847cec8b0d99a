// Stand-in for Google Mobile Ads (play-services-ads) NativeAd: the assets of a loaded native ad; none loads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract AdChoicesInfo getAdChoicesInfo();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * Empty in this stub, whereas the SDK's AdChoicesInfo gives the AdChoices text and images.
     */
    public abstract static class AdChoicesInfo {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
