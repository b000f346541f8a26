/*
 * Gives home-screen UI tests one harness: each test starts a local HTTP backend and clears app
 * singletons, and gets the same cleanup after it runs. home() must run first, because every helper
 * that touches activity dereferences the controller it sets. The helpers move through the UI by
 * clicks and poll with waitFor, which advances the main looper and also gives background threads
 * real time. connectThroughSpeedTest ends in allowVpnAndConnect, which grants VPN consent, runs
 * the started OpenVPNService and waits for CONNECTED.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.premium.SpeedTestPremiumFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestFragment
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.OpenVPNService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWifiInfo

/** Runs the app from MainActivity to its home screen against the backend replacement, as a guest. */
abstract class HomeJobTest {
    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var server: HttpServer
    /**
     * Null until home() runs; activity and current throw before then.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Set by allowVpnAndConnect so stopAll can destroy the service it built.
     */
    private var vpn: ServiceController<OpenVPNService>? = null
    protected val activity: MainActivity get() = controller!!.get()
    protected val current: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Before
    fun startBackend() {
        resetStatics()
        // Port 0 lets the system pick a free port for each test.
        server = backend.BackendServer.start(0)
        // Robolectric binds services without a component name unless one is given.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), null)
    }

    @After
    fun stopAll() {
        // Order: VPN service first, then the activity through its full lifecycle, then the
        // backend, then static state.
        vpn?.destroy()
        controller?.pause()?.stop()?.destroy()
        server.stop(0)
        IabHelper.clearPurchasesForTest()
        resetStatics()
    }

    /**
     * Nulls each class's private static "instance" field by reflection, so the next test builds
     * fresh singletons; the same runs before and after every test.
     */
    private fun resetStatics() {
        for (type in listOf(AppDatabase::class.java, LocationRepository::class.java, VpnConfigRepository::class.java, PrefUtils::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // A null sign-in makes the app start as a guest.
        AccountUtils.setAccountSignIn(null)
        LiveConnectivityReceiver.lastNetworkType = null
    }

    /** MainActivity → loading (servers from the backend into Room) → the launcher. */
    protected fun home(): LauncherFragment {
        // setup() runs create, start, post-create and resume before the loading screen is polled.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { current is LauncherFragment }
        return current as LauncherFragment
    }

    /** The texts the view and its children show, in layout order. */
    protected fun View.texts(): List<String> = when {
        // A view that is not VISIBLE yields nothing, and neither do its children; for example, a
        // visible layout holding TextViews "A" and a gone "B" gives ["A"].
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        // Depth-first, in child order.
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 300 rounds, each moving the main looper clock 100 ms and sleeping 10 ms of real time;
     * after about 30 s of looper time the final assertTrue fails.
     */
    protected fun waitFor(what: () -> Boolean) {
        for (i in 0 until 300) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    /** The device joins the Wi-Fi network [ssid] (WPA or open) with the given link speed. */
    protected fun joinWifi(ssid: String, secured: Boolean, linkSpeed: Int) {
        // A connected Wi-Fi NetworkInfo whose extra info carries the SSID in quotes, the form
        // WifiConfiguration.SSID also uses below.
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(info).setExtraInfo("\"$ssid\"")
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setSSID(ssid)
        shadowOf(wifiInfo).setLinkSpeed(linkSpeed)
        val config = WifiConfiguration()
        config.SSID = "\"$ssid\""
        // An open network leaves allowedKeyManagement empty; a secured one sets WPA_PSK.
        if (secured) config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        // Set on both the application's and the activity's managers, so code reading either
        // context sees the same network.
        for (context in listOf<Context>(app, activity)) {
            shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
            val wifi = context.getSystemService(WifiManager::class.java)
            shadowOf(wifi).setConnectionInfo(wifiInfo)
            wifi.addNetwork(config)
        }
    }

    protected fun dropNetwork() {
        for (context in listOf<Context>(app, activity)) {
            shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        }
    }

    /** Class name of the last activity started since the previous call, or null. */
    protected fun lastStartedActivity(): String? {
        var last: Intent? = null
        // Drains the queue of started activities and returns the last one's class name; each call
        // consumes them, so a second call with nothing new returns null.
        while (true) last = shadowOf(app).nextStartedActivity ?: return last?.component?.className
    }

    /** Speed test → its results → premium servers → tap the row at [row] → VPN allowed → connected. */
    protected fun connectThroughSpeedTest(launcher: LauncherFragment, row: Int, results: (View) -> Unit = {},
                                          servers: (List<View>) -> Unit = {}): LauncherFragment {
        launcher.binding.llSpeedTest.performClick()
        waitFor { current is SpeedTestFragment }
        idle()
        results(current!!.view!!)
        current!!.view!!.findViewById<View>(R.id.btnSpeedUpFgSpeedTest).performClick()
        waitFor { current is SpeedTestPremiumFragment }
        val list = current!!.view!!.findViewById<RecyclerView>(R.id.rvListPremiumServer)
        // Rows appear only after layout, so this waits until index row exists.
        waitFor { list.childCount > row }
        servers((0 until list.childCount).map { list.getChildAt(it) })
        list.getChildAt(row).findViewById<View>(R.id.tvConnectPremium).performClick()
        return allowVpnAndConnect()
    }

    /** After a connect tap: the user allows the VPN, the engine runs the started profile, the launcher shows CONNECTED. */
    protected fun allowVpnAndConnect(): LauncherFragment {
        // nextStartedActivityForResult consumes what it returns, so the last seen request is kept
        // across polls by the elvis fallback.
        var consent: ShadowActivity.IntentForResult? = null
        // The launcher asks for the VPN permission with request code 10 (the fragment's index is in the high bits).
        waitFor { consent = shadowOf(activity).nextStartedActivityForResult ?: consent; consent?.requestCode?.and(0xffff) == 10 }
        // A null prepare result means VpnService.prepare asks for no further consent after the
        // result below.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(consent!!.intent, Activity.RESULT_OK, null)
        // The last OpenVPNService start intent, read again on each call.
        val started = { shadowOf(app).allStartedServices.lastOrNull { it.component?.className == OpenVPNService::class.java.name } }
        waitFor { started() != null }
        // Builds the service from that intent and delivers it with flags 0 and start id 1, as the
        // system would.
        vpn = Robolectric.buildService(OpenVPNService::class.java, started()).create().startCommand(0, 1)
        val launcher = current as LauncherFragment
        // The launcher is read after consent, and the test waits on its live connection state
        // rather than on UI text.
        waitFor { launcher.connectionInfo.connectionState.value == ConnectionState.CONNECTED }
        return launcher
    }
}
