// Stands in for Google Mobile Ads' AdRequest and its builder: a request for an ad, which the ad
// stand-ins answer at once.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
