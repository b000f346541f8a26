/*
 * Keeps a LiveConnectivityReceiver registered for CONNECTIVITY_ACTION for as long as this unbound
 * service lives, and asks the system to bring the service back after it stops. onCreate registers
 * the receiver, onDestroy unregisters it, and onTaskRemoved schedules a one-shot restart five
 * seconds later through AlarmManager.
 */
package com.brisavio.turbovpn.hotspotshield.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.SystemClock
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver

class NetworkChangerService : Service() {
    private val TAG = NetworkChangerService::class.java.simpleName

    private var receiver: LiveConnectivityReceiver? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.e(TAG, "onCreate")

        if (receiver == null) {
            receiver = LiveConnectivityReceiver()
        }
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY makes the system recreate the service after it is killed, which runs
        // onCreate again and re-registers the receiver.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        Log.e(TAG, "onDestroy")
        // unregisterReceiver throws IllegalArgumentException if the receiver was not registered;
        // that case is logged rather than propagated.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
            receiver = null
        } catch (e: Exception) {
            Log.e(TAG, e.message)
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e(TAG, "Auto restart service")
        val restartService = Intent(applicationContext, this.javaClass)
        restartService.setPackage(packageName)
        val restartServicePI = PendingIntent.getService(
            applicationContext, 1, restartService,
            PendingIntent.FLAG_ONE_SHOT
        )
        //Restart dịch vụ sau 5 giây
        val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // ELAPSED_REALTIME does not wake the device, so the restart may wait until the device is
        // awake; request code 1 with FLAG_ONE_SHOT lets this PendingIntent be used only once.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePI)
        super.onTaskRemoved(rootIntent)
    }
}
