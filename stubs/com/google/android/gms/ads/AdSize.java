// Stand-in for the Google Mobile Ads SDK (see MobileAds): the size of a banner.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The banner stays empty, so any width will do. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
