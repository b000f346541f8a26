/*
 * Reports the device's network addresses and whether the current Wi-Fi network advertises
 * encryption. getIpAddress walks every non-loopback interface address and returns the first one of
 * the requested family. It falls back to the Wi-Fi manager's connection info only for IPv4.
 * getWifiSecurity matches the connected SSID against the latest scan results and reads their
 * capability string.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import java.net.NetworkInterface
import java.util.Collections

object DeviceInfoHelper {
    fun getIpAddress(wifiManager: WifiManager, useIPv4: Boolean): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addresses = Collections.list(intf.inetAddresses)
                for (addr in addresses) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // An address counts as IPv4 when its text has no colon, because IPv6 text
                        // always contains one.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // For example, "fe80::1%wlan0" becomes "FE80::1".
                                return if (delim < 0)
                                    sAddr.uppercase()
                                else
                                    sAddr.substring(0, delim).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while enumerating is printed, and the method falls through to the
            // fallback below.
            e.printStackTrace()
        }
        // Interface enumeration order decides which address wins. With no match, IPv4 asks
        // WifiManager and IPv6 yields null.
        return if (useIPv4) {
            getWifiIpAddress(wifiManager)
        } else {
            null
        }
    }

    private fun getWifiIpAddress(manager: WifiManager): String = with(manager) {
        val wifiInfo = manager.connectionInfo
        val ip = wifiInfo.ipAddress
        String.format(
            "%d.%d.%d.%d",
            (ip and 0xff),
            (ip shr 8 and 0xff),
            (ip shr 16 and 0xff),
            (ip shr 24 and 0xff)
        )
    }


    fun getWifiSecurity(wifiManager: WifiManager): Boolean {
        val wifiInfoList = wifiManager.scanResults
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        // The connection's SSID is quoted; scan results carry it bare.
        val ssid = wifiInfo.ssid.removeSurrounding("\"")
        // A null scan list, or an SSID with no matching result, yields false.
        if (wifiInfoList != null)
            for (scanResult in wifiInfoList) {
                if (ssid == scanResult.SSID) {
                    val capabilities = scanResult.capabilities
                    // Any capability string containing WPA2, WPA or WEP counts as secured; the
                    // plain WPA check alone would also match WPA2.
                    when {
                        capabilities.contains("WPA2") -> {
                            return true
                        }
                        capabilities.contains("WPA") -> {
                            return true
                        }
                        capabilities.contains("WEP") -> {
                            return true
                        }
                    }
                }
            }
        return false
    }
}
