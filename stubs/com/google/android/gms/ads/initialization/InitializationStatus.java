// Stand-in for Google Mobile Ads (play-services-ads) InitializationStatus: no mediation adapters here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
