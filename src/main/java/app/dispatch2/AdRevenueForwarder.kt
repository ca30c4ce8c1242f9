/*
 * Adapts two untyped constructor values to three callback interfaces. The bitmap and invoke
 * callbacks cast both values to SDK types and pass them on with their argument. The revenue
 * callback reads source as a placement string and owner as a BannerAdProvider. A mismatched cast
 * throws ClassCastException.
 */
package app.dispatch2

import ads.AdRevenueEvent
import ads.AdType

import android.graphics.Bitmap

import banners.BannerAdProvider

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

import config.AdsConfig

import yads.af
import yads.kb0
import yads.mf1
import yads.o83
import yads.s31
import yads.t31
import yads.w31
import yads.ye_2

/**
 * Forwards bitmaps and events to the SDK, and reports AppLovin banner revenue in USD.
 */
class AdRevenueForwarder(@JvmField val source: Any, @JvmField val owner: Any) :
    mf1,
    s31,
    MaxAdRevenueListener {

    override fun a(bitmap: Bitmap) {
        w31.a(source as t31, owner as w31, bitmap)
    }

    override fun invoke(message: Any) {
        kb0.a(source as ye_2, owner as o83, message as af)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val scrollBottomDivId = AdType.BANNER
        // Shadows the field, and fails unless this forwarder was built with a String source.
        val source = source as String
        // Every report is tagged APPLOVIN, USD and BANNER; only the amount and network name come
        // from the ad.
        val a = AdRevenueEvent(AdsConfig.AdsProvider.APPLOVIN, "USD", ad.getRevenue(), source, scrollBottomDivId, ad.getNetworkName())
        owner as BannerAdProvider
        owner.revenueListener.onRevenue(a)
    }


}
