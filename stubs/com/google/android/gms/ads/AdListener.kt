// Stands in for Google Mobile Ads' AdListener: told when an InterstitialAd has loaded.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
}
