/* Mobile Ads SDK stand-in: a native ad's headline and call to action. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    final String headline, callToAction;

    /**
     * The SDK class is abstract.
     */
    public UnifiedNativeAd(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
