/* Mobile Ads SDK stand-in, reaching no ad server: makes each native ad asked for, numbered. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    boolean loading;

    /**
     * Ignores the request and delivers every ad synchronously, unlike the SDK, which loads ads
     * asynchronously.
     */
    public void loadAds(AdRequest request, int count) {
        for (int number = 1; number <= count; number++) {
            loading = number < count;
            listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad " + number, "Open"));
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {

        final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
