package com.brisavio.turbovpn.hotspotshield.ads

import android.content.Context
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

object AdsClass {
    private const val BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Puts a banner of the given size into the container and starts loading it. The caller pauses,
     * resumes and destroys the returned view with its own lifecycle.
     */
    fun loadAdmobBannerTo(context: Context, layout: RelativeLayout, adSize: AdSize): AdView? {
        val adView = AdView(context)
        adView.adSize = adSize
        adView.adUnitId = BANNER_AD_UNIT_ID
        layout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        return adView
    }

    /**
     * Loads an interstitial for the ad unit and shows it as soon as it has loaded.
     */
    fun showAdmobInterstitialAd(context: Context, adUnitId: String) {
        val interstitialAd = InterstitialAd(context)
        interstitialAd.adUnitId = adUnitId
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                interstitialAd.show()
            }
        }
        interstitialAd.loadAd(AdRequest.Builder().build())
    }
}
