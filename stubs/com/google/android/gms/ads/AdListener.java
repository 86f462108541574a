// Stand-in for the ad SDK: no ad service is reachable here, so no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
