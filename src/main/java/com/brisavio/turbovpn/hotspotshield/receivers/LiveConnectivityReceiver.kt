/*
 * Tracks connectivity in a process-wide lastNetworkType and, when the type actually changes,
 * notifies registered listeners and may reconnect the previous VPN. The first broadcast only
 * records the type, and later broadcasts carrying the same type are ignored. Reconnection runs
 * only while no VPN is active and VPN consent is already granted, and it depends on
 * per-network-type preferences.
 */
package com.brisavio.turbovpn.hotspotshield.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils

import de.blinkt.openvpn.core.VpnStatus

import java.util.ArrayList

class LiveConnectivityReceiver : BroadcastReceiver() {
    private val TAG = LiveConnectivityReceiver::class.java.simpleName
    companion object {
        /**
         * Companion state is static, so it outlives any single receiver instance, including the
         * ones NetworkChangerService creates and discards.
         */
        var lastNetworkType: NetworkType? = null
        private val listeners = ArrayList<OnNetworkChangeListener>()

        fun addNetworkChangeListener(listener: OnNetworkChangeListener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
            // A new listener gets the current state at once, which is null until the first
            // broadcast arrives; re-adding an existing listener still triggers this call.
            listener.onChange(lastNetworkType)
        }

        fun removeNetworkChangeListener(listener: OnNetworkChangeListener) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val currentNetworkType = CommonUtils.getNetworkType(context)
        Log.e(TAG, "Receive action: ${intent.action} $currentNetworkType")

        // Listeners are not notified for this first sample, so a listener added earlier has only
        // seen the null passed by addNetworkChangeListener.
        if (lastNetworkType == null) {
            lastNetworkType = currentNetworkType
            return
        }

        if (lastNetworkType == currentNetworkType) return

        for (item in listeners) {
            item.onChange(currentNetworkType)
        }

        // Updated after the notifications, so a listener reading lastNetworkType inside onChange
        // still sees the previous type.
        lastNetworkType = currentNetworkType

        val prefUtils = PrefUtils.getInstance(context)
        if (!VpnStatus.isVPNActive()) {
            // Kiểm tra chưa có quyền truy cập VPN thì thôi
            if (VpnService.prepare(context) != null) {
                return
            }

            when {
                //Kiểm tra cho phép tự reconnect
                currentNetworkType == NetworkType.UNSECURE_WIFI && prefUtils.getBoolean(Constants.UNSECURED_WIFI, true) == true -> {
                    VpnUtils.connectPreviousVpn(context)
                }
                currentNetworkType == NetworkType.SECURE_WIFI && prefUtils.getBoolean(Constants.SECURED_WIFI, true) == true -> {
                    VpnUtils.connectPreviousVpn(context)
                }
                currentNetworkType == NetworkType.MOBILE_NETWORK && prefUtils.getBoolean(Constants.MOBILE_NETWORK, false) == true -> {
                    VpnUtils.connectPreviousVpn(context)
                }
            }
        }
    }

    interface OnNetworkChangeListener {
        fun onChange(newState: NetworkType?)
    }

    enum class NetworkType {
        NOT_CONNECTED,
        UNSECURE_WIFI,
        SECURE_WIFI,
        MOBILE_NETWORK,
        UNKNOWN,
        VPN
    }
}
