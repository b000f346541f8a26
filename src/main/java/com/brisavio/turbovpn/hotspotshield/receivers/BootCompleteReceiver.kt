/*
 * Starts FavoriteAppService and NetworkChangerService once the device finishes booting, skipping
 * any that CommonUtils.isMyServiceRunning reports as already running. onReceive first tries a
 * plain startService from the application context; if that throws IllegalStateException,
 * turnOnServices retries with startForegroundService. Any other broadcast action, or a null
 * context, is only logged.
 */
package com.brisavio.turbovpn.hotspotshield.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.services.FavoriteAppService
import com.brisavio.turbovpn.hotspotshield.services.NetworkChangerService

class BootCompleteReceiver : BroadcastReceiver() {
    private val TAG = "BootCompleteReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e(TAG, "Receive action: ${intent?.action}")
        // Nếu là action boot complete thì bật service gác cổng
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED && context != null) {
            context.applicationContext?.let { appContext ->
                try {
                    // Kiểm tra, nếu service chưa chạy thì bật
                    if (!CommonUtils.isMyServiceRunning(context, FavoriteAppService::class.java)) {
                        appContext.startService(Intent(context, FavoriteAppService::class.java))
                    }

                    if (!CommonUtils.isMyServiceRunning(context, NetworkChangerService::class.java)) {
                        appContext.startService(Intent(context, NetworkChangerService::class.java))
                    }
                } catch (e: IllegalStateException) {
                    // From API O on, a background startService can throw IllegalStateException;
                    // this fallback re-checks each service before starting it in the foreground.
                    turnOnServices(context.applicationContext)
                }
            }

        }
    }

    private fun turnOnServices(context: Context) {
        // Below API O nothing is retried, because startForegroundService does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!CommonUtils.isMyServiceRunning(context, FavoriteAppService::class.java)) {
                context.startForegroundService(Intent(context, FavoriteAppService::class.java))
            }

            if (!CommonUtils.isMyServiceRunning(context, NetworkChangerService::class.java)) {
                context.startForegroundService(Intent(context, NetworkChangerService::class.java))
            }
        }
    }
}
