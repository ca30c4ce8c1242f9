// Stand-in for the AdMob mediation adapter class (play-services-ads, not served): names the network of an extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
