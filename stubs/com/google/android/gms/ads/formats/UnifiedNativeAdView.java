/* Mobile Ads SDK stand-in: the native ad view is a plain frame that tracks no clicks. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    /**
     * Does nothing here, unlike the SDK.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
