// Stands in for Google Mobile Ads' MobileAds (an ad service that can't be had here): nothing to
// set up; hands out RewardedVideoAd stand-ins.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    @JvmStatic
    fun initialize(context: Context?, applicationCode: String) {}

    @JvmStatic
    fun getRewardedVideoAdInstance(context: Context?) = RewardedVideoAd()
}
