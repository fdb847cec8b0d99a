// Stand-in for Google Mobile Ads (play-services-ads) AdChoicesView: an empty frame for the AdChoices icon.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
