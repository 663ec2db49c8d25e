// Stand-in for the Google Mobile Ads SDK (see MobileAds): the settings of the ad requests.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /** No request leaves this machine, so no device needs to be marked as a test device. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            // The builder's settings are dropped.
            return new RequestConfiguration();
        }
    }
}
