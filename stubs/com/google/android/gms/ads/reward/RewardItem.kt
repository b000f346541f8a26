// Stands in for Google Mobile Ads' RewardItem: the reward a watched RewardedVideoAd grants.
package com.google.android.gms.ads.reward

class RewardItem(val type: String, val amount: Int)
