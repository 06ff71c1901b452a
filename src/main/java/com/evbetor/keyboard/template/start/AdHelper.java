/*
 * Serves ads from one shared instance tied to the application context, and adds a non-personalized
 * flag to each request when the stored consent answer is no. The start interstitial is shown only
 * once it has loaded. Native ads collect in a list, and the theme adapter is told when a batch of
 * three finishes, so it can then read them through getAdMobNativeAds.
 */
package com.evbetor.keyboard.template.start;

import android.content.Context;
import android.os.Bundle;

import com.evbetor.keyboard.template.R;
import com.evbetor.keyboard.template.adapters.ThemeListAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class AdHelper {

    static AdHelper instance;
    Context context;
    InterstitialAd startInterstitial;
    AdLoader adLoader;
    ArrayList<UnifiedNativeAd> nativeAds;

    /**
     * Later calls reuse the first instance and ignore the context they pass.
     */
    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * With no stored answer the preference defaults to true, so requests stay personalized and
     * carry an empty extras bundle.
     */
    AdRequest adRequest() {
        Bundle extras = new Bundle();
        // Declined consent asks for non-personalized ads.
        if (!context.getSharedPreferences(ConsentAds.PREFERENCES, Context.MODE_PRIVATE).getBoolean(ConsentAds.PERSONALIZED, true))
            extras.putString("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    public void loadStartInterstitial() {
        startInterstitial = new InterstitialAd(context);
        startInterstitial.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        startInterstitial.loadAd(adRequest());
    }

    /**
     * Needs loadStartInterstitial to have run, since startInterstitial is set only there.
     */
    public void showStartInterstitial() {
        if (startInterstitial.isLoaded())
            startInterstitial.show();
    }

    public void loadNativeAds(final ThemeListAdapter adapter) {
        // Each call starts a fresh list, which drops ads from earlier loads.
        nativeAds = new ArrayList<>();
        adLoader = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAds.add(unifiedNativeAd);
                        // Runs once per ad; the adapter is told only when the loader reports
                        // nothing pending, so after the last ad of the batch.
                        if (!adLoader.isLoading())
                            adapter.onNativeReady();
                    }
                }).build();
        adLoader.loadAds(adRequest(), 3);
    }

    public ArrayList<UnifiedNativeAd> getAdMobNativeAds() {
        return nativeAds;
    }
}
