// Stands in for AppsFlyer's AppsFlyerLib (an attribution service that can't be had here): it
// keeps the key it is given and logs the start of tracking.
package com.appsflyer

import android.app.Application
import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {
    private var devKey: String? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun startTracking(application: Application) {
        Log.i("AppsFlyer", "Tracking ${application.packageName} with key $devKey")
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
