/* Mobile Ads SDK stand-in, reaching no ad server: loadAd loads, show uses the ad up. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads instantly, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
