/* Mobile Ads SDK stand-in: an AdRequest keeping the extras bundle of its one ad network. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    Bundle networkExtras;

    /**
     * Ignores adapterClass, unlike the SDK.
     */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras;
    }

    public static class Builder {

        final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            request.networkExtras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
