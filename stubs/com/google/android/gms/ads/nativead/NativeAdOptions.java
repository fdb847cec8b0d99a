// Stand-in for Google Mobile Ads (play-services-ads) NativeAdOptions: no native ad is served, so the options change nothing.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private NativeAdOptions() {
    }

    public static class Builder {
        /**
         * Each setter in this stub ignores its argument and returns the builder, while the SDK's
         * builder records the option for ad requests.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
