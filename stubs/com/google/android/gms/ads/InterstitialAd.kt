// Stands in for Google Mobile Ads' InterstitialAd (an ad service that can't be had here): a load
// completes at once, on the main thread; shown, the ad is a plain full-screen placeholder dialog
// that a tap or back closes.
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class InterstitialAd(private val context: android.content.Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var loaded = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            loaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        val activity = context as? Activity ?: return
        if (!loaded || activity.isFinishing) return
        loaded = false
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(TextView(activity).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
                setOnClickListener { dismiss() }
            })
            show()
        }
    }
}
