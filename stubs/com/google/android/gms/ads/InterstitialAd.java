// Stand-in for the Google Mobile Ads SDK's pre-v20 InterstitialAd (play-services-ads, not served): no ad network is
// reachable, so no ad ever loads; loadAd only records the request.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { lastRequest = request; }

    public boolean isLoaded() { return false; }

    public void show() {}
}
