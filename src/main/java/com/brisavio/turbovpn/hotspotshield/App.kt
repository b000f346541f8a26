/*
 * Sets up process-wide services when the application starts. It keeps a weak reference to itself
 * for static access and turns on logging. It enables disk persistence for the Firebase database,
 * loads remote config defaults, then fetches and activates fresh values. It starts Facebook and
 * AppsFlyer event tracking. Remote config is shared through FbConfigs, which is given the instance
 * before defaults are set and before the fetch starts. Two private helpers unregister and register
 * a connectivity receiver.
 */
package com.brisavio.turbovpn.hotspotshield

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import java.lang.ref.WeakReference
import me.logg.Logg
import me.logg.config.LoggConfiguration

class App : Application(){

    private val TAG = "App"
    private val AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    companion object {
        /**
         * Weak so the static accessor never keeps the Application alive; getInstance returns null
         * until onCreate has run.
         */
        private var weakInstance : WeakReference<App>? = null

        fun getInstance(): App? {
            return weakInstance?.get()
        }
    }

    override fun onCreate() {
        super.onCreate()
        weakInstance = WeakReference(this)
        Logg.init(LoggConfiguration.Buidler().setDebug(true).build())

        FirebaseDatabase.getInstance().setPersistenceEnabled(true)

        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Handing the instance over before fetching means the completion listener activates values
        // on the same object other code reads.
        FbConfigs.getInstance().config = remoteConfig
        remoteConfig.setDefaults(R.xml.remote_config_defaults)

        // Fetched values younger than this many seconds are served from cache instead of a new
        // network request.
        val cacheExpiration: Long = 3600 // 1 hour in seconds.

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Fetched values only take effect once activated; on failure, the defaults
                        // or earlier activated values stay in use.
                        FbConfigs.getInstance().config.activateFetched()
                    }
                }

        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
        AppLinkData.fetchDeferredAppLinkData(this) {
        }

        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?) {

            }

            override fun onInstallConversionFailure(errorMessage: String?) {

            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {

            }

            override fun onAttributionFailure(errorMessage: String?) {
            }

        }

        // init must precede startTracking; the listener callbacks above are empty, so conversion
        // and attribution results are not acted on.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().startTracking(this)
    }

    private fun unregisterOldReceiver(oldReceiver: LiveConnectivityReceiver) {
        try {
            // unregisterReceiver throws if the receiver is not registered; catching it keeps a
            // repeated unregister from crashing.
            unregisterReceiver(oldReceiver)
        } catch (e: Exception) {
            Log.e(TAG, e.message)
        }

    }

    private fun registerNewReceiver(newReceiver: LiveConnectivityReceiver) {
        // Matches the broadcast that ConnectivityManager sends when network connectivity changes.
        val iFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(newReceiver, iFilter)
    }
}
