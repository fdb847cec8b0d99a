// Stand-in for Google Mobile Ads (play-services-ads) MediaContent: only a loaded ad has one, and none loads.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
