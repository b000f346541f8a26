/*
 * Keeps a network callback alive through JobScheduler. When a cellular or Wi-Fi network becomes
 * available and no VPN is active, the callback reconnects the previous VPN if the user's setting
 * for that kind of network allows it. scheduleJob queues the job, onStartJob registers
 * networkCallback, and onStopJob unregisters it and queues the job again, so the cycle repeats.
 * The callback gets the network type from CommonUtils and the per-type flags from PrefUtils, then
 * hands off to VpnUtils.connectPreviousVpn.
 */
package com.brisavio.turbovpn.hotspotshield.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver

import de.blinkt.openvpn.core.VpnStatus

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class NetworkSchedulerService : JobService() {
    private val TAG = NetworkSchedulerService::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Registers the callback each time the job starts. The request matches networks that have a
     * cellular or a Wi-Fi transport.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Log.e(TAG, "onStartJob")

        val connectivityManager = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(), networkCallback)
        // Returning true tells JobScheduler that work goes on after this method returns, so the
        // job stays running while the callback listens.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Log.e(TAG, "onStopJob")
        // The callback registered in onStartJob goes with the job; the next start registers it
        // again.
        (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
        // Queues the job again under the same id, so listening resumes after the system stops this
        // run.
        scheduleJob(this)
        return true
    }

    companion object {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        fun scheduleJob(context: Context) {
            // Because the id is always 0, each schedule call replaces any pending job of this
            // service instead of adding a second one.
            val JOB_ID = 0
            // The job runs no sooner than 1 second and no later than 3 seconds after scheduling,
            // needs any connected network and is kept across reboots.
            val jobInfo = JobInfo.Builder(JOB_ID, ComponentName(context, NetworkSchedulerService::class.java))
                .setRequiresCharging(false)
                .setMinimumLatency(1000)
                .setOverrideDeadline(3000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build()

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Schedule the job and notify the job scheduler.
            jobScheduler.schedule(jobInfo)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_STICKY // run until explicitly stopped.
    }

    // Reconnects the previous VPN when a new network appears, depending on the user's per-network settings
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network?) {
            super.onAvailable(network)

            // The type comes from the device's current connectivity state, not from the network
            // argument passed to this callback.
            val networkType = CommonUtils.getNetworkType(applicationContext)
            Log.e(TAG, "Network type: $networkType")
            val prefUtils = PrefUtils.getInstance(applicationContext)

            // Reconnects only when no VPN is up, so an existing tunnel is left alone.
            if (!VpnStatus.isVPNActive()) {
                // Defaults differ by type. Both Wi-Fi kinds reconnect when no preference is
                // stored, while mobile needs MOBILE_NETWORK stored as true. For example, on a
                // fresh install that moves onto mobile data, getBoolean returns the false default
                // and no reconnect happens.
                if (networkType == LiveConnectivityReceiver.NetworkType.UNSECURE_WIFI && prefUtils.getBoolean(
                        Constants.UNSECURED_WIFI,
                        true
                    ) == true
                ) {
                    VpnUtils.connectPreviousVpn(applicationContext)
                } else if (networkType == LiveConnectivityReceiver.NetworkType.SECURE_WIFI && prefUtils.getBoolean(
                        Constants.SECURED_WIFI,
                        true
                    ) == true
                ) {
                    VpnUtils.connectPreviousVpn(applicationContext)
                } else if (networkType == LiveConnectivityReceiver.NetworkType.MOBILE_NETWORK && prefUtils.getBoolean(
                        Constants.MOBILE_NETWORK, false
                    ) == true
                ) {
                    VpnUtils.connectPreviousVpn(applicationContext)
                }
            }
        }
    }
}
