// Stand-in for the Google Mobile Ads SDK (see MobileAds): told of an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
