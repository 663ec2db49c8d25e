// Stand-in for the Google Mobile Ads SDK (see MobileAds): told when initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * The SDK's version takes an InitializationStatus.
     */
    void onInitializationComplete();
}
