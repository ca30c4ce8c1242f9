// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads, not served): a request with its network extras.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Map<Class<?>, Bundle> extras) { networkExtras = extras; }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { extras.put(adapterClass, networkExtras); return this; }

        public AdRequest build() { return new AdRequest(extras); }
    }
}
