// Stand-in for the ad SDK: no ad service is reachable here, so no ad is ever served.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
