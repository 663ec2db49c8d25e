// Stand-in for the Google Mobile Ads SDK: no ad service is reachable here, so no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Nothing is requested from an ad service, so the test devices are not needed. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** There is no service to start: initialisation is complete at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK passes an InitializationStatus here.
        listener.onInitializationComplete();
    }
}
