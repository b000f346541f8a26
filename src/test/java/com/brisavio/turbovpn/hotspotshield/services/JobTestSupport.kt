package com.brisavio.turbovpn.hotspotshield.services

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig
import com.brisavio.turbovpn.hotspotshield.data.room.repository.FavoriteAppRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Shared by the tests of the auto-protection, network, boot, reminder and white-list jobs. */
object JobTestSupport {

    /** Static state that outlives a Robolectric test: singletons bound to an old Application, listeners, VPN state. */
    fun reset() {
        (field(AppDatabase::class.java, "instance").get(null) as AppDatabase?)?.close()
        for (c in listOf(AppDatabase::class.java, FavoriteAppRepository::class.java, LocationRepository::class.java,
                VpnConfigRepository::class.java, PrefUtils::class.java)) field(c, "instance").set(null, null)
        AccountUtils.setAccountSignIn(null)
        LiveConnectivityReceiver.lastNetworkType = null
        (field(LiveConnectivityReceiver::class.java, "listeners").get(null) as MutableList<*>).clear()
        for (name in listOf("stateListeners", "byteCountListeners", "logListeners"))
            (field(VpnStatus::class.java, name).get(null) as MutableList<*>).clear()
        setVpnLevel(ConnectionStatus.LEVEL_NOTCONNECTED)
        IabHelper.clearPurchasesForTest()
        // The Facebook SDK of each App.onCreate waits forever for a Play-services binding this host never makes,
        // each wait holding one of AsyncTask's pool threads, which the app's own tasks then lack.
        Thread.getAllStackTraces().filterValues { s -> s.any { it.className.endsWith("GoogleAdServiceConnection") } }.keys.forEach { it.interrupt() }
    }

    fun setVpnLevel(level: ConnectionStatus) {
        VpnStatus::class.java.getDeclaredMethod("updateStateString", String::class.java, String::class.java, ConnectionStatus::class.java)
                .apply { isAccessible = true }.invoke(null, level.toString(), "", level)
    }

    private fun field(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }

    /** Runs the main looper for about [millis] of its clock while background work (AsyncTask, Room, OkHttp) goes on. */
    fun idle(millis: Long = 2000) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    fun <T> background(action: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { action() }).get()

    /** The last VPN a user connected, as the load and connect jobs leave it in Room, with the VPN consent given then. */
    fun saveLastVpn() {
        val app = RuntimeEnvironment.getApplication()
        ShadowVpnService.setPrepareResult(null)
        val url = "vpn/ovpn/us-newyork.ovpn"
        background {
            LocationRepository.getInstance(AppDatabase.getInstance(app).locationDao())
                    .insertAll(listOf(LocationEntity("us-newyork", "United States", "New York", "flags/us.png", false, url, 42, false)))
            VpnConfigRepository.getInstance(app).insert(VpnConfig(url, File("stubs/backend/ovpn/us-newyork.ovpn").readText(), 1))
        }
    }

    /** The device's active network: "mobile", "wifi <ssid>" (WPA), "open <ssid>" or "none". */
    fun network(kind: String) {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val (type, ssid) = kind.split(" ").let { it[0] to it.getOrNull(1) }
        val netType = if (type == "mobile") ConnectivityManager.TYPE_MOBILE else ConnectivityManager.TYPE_WIFI
        shadowOf(cm).setActiveNetworkInfo(if (type == "none") null
                else ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, netType, 0, true, NetworkInfo.State.CONNECTED))
        if (ssid == null) return
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.addNetwork(WifiConfiguration().apply {
            SSID = "\"$ssid\""
            allowedKeyManagement.set(if (type == "wifi") WifiConfiguration.KeyMgmt.WPA_PSK else WifiConfiguration.KeyMgmt.NONE)
        })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    fun startedServices(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.toList()

    fun vpnStarted(started: List<Intent> = startedServices()) =
            started.any { it.component?.className == OpenVPNService::class.java.name && it.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID) }

    fun byText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { byText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
