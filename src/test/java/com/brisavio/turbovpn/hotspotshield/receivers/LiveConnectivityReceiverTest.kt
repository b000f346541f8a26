/*
 * Tests when a connectivity change restarts the last used VPN. The first test runs end to end,
 * through MainActivity's settings screen and a started NetworkChangerService whose receiver gets
 * real broadcasts. The other tests call LiveConnectivityReceiver.onReceive directly, with settings
 * written to PrefUtils. Networks are faked by JobTestSupport.network. A reconnect counts when
 * vpnStarted finds an OpenVPNService start carrying a profile id; each vpnStarted call drains the
 * started-service queue, so it sees only starts since the previous call.
 */
package com.brisavio.turbovpn.hotspotshield.receivers

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.PowerManager
import android.view.View
import backend.BackendServer
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.network
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.startedServices
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.vpnStarted
import com.brisavio.turbovpn.hotspotshield.services.NetworkChangerService
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** Network change: NetworkChangerService's LiveConnectivityReceiver reconnects the last VPN as the settings allow. */
@RunWith(RobolectricTestRunner::class)
class LiveConnectivityReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = JobTestSupport.reset()

    @After
    fun tearDown() = JobTestSupport.reset()

    /**
     * Sets the fake network, broadcasts the change to whatever receiver is registered, then gives
     * the looper and background work about a second.
     */
    private fun change(kind: String) {
        network(kind)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(1000)
    }

    @Test
    fun mainActivityServiceReconnectsAsTheSettingsScreenAllows() {
        val server = BackendServer.start(0)
        // With the battery exemption already granted, MainActivity's white-list prompt stays away,
        // as CheckAppServiceTest shows.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), null)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(4000)
        // The intent MainActivity used to start NetworkChangerService. Robolectric only records
        // service starts, so the service is built from it by hand below.
        val intent = startedServices().single { it.component?.className == NetworkChangerService::class.java.name }
        JobTestSupport.saveLastVpn()
        activity.findViewById<View>(R.id.ivSetting)!!.performClick().also { idle() }
        // Turns unsecured Wi-Fi off and mobile network on; the first is asserted right after.
        activity.findViewById<View>(R.id.switchUnsecuredWifi)!!.performClick()
        activity.findViewById<View>(R.id.switchMobileNetwork)!!.performClick()
        assertEquals(false, PrefUtils.getInstance(app).getBoolean("unsecured_wifi", true))
        activity.findViewById<View>(R.id.ivBack)!!.performClick().also { idle() }

        // Creating and starting the service registers its receiver, so the broadcasts below reach
        // it.
        val service = Robolectric.buildService(NetworkChangerService::class.java, intent).create().startCommand(0, 1)
        // The first change, to a WPA network, only sets a baseline. The move to an open network
        // then starts nothing, because unsecured Wi-Fi is off.
        change("wifi home")
        change("open cafe")
        assertFalse(vpnStarted())
        // Mobile was switched on in settings, so this change starts the VPN.
        change("mobile")
        assertTrue(vpnStarted())
        // Once the service is destroyed its receiver is gone, and a later change starts nothing.
        service.destroy()
        change("wifi home")
        assertFalse(vpnStarted())
        server.stop(0)
    }

    /** From [from] to [to] with the given settings: whether the last VPN is started. */
    private fun reconnects(from: String, to: String, vararg settings: Pair<String, Boolean>): Boolean {
        // Clearing the remembered type makes the first change a baseline, asserted to start
        // nothing; the second change is judged against it. The defaults are unsecured and secured
        // Wi-Fi on and mobile off. They are written first, so a given setting, coming later in the
        // list, overrides them.
        LiveConnectivityReceiver.lastNetworkType = null
        listOf("unsecured_wifi" to true, "secured_wifi" to true, "mobile_network" to false, *settings)
                .forEach { PrefUtils.getInstance(app).putBoolean(it.first, it.second) }
        network(from)
        LiveConnectivityReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(500)
        assertFalse(vpnStarted())
        network(to)
        LiveConnectivityReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(1000)
        return vpnStarted()
    }

    @Test
    fun eachNetworkTypeFollowsItsSetting() {
        JobTestSupport.saveLastVpn()
        // A trial that starts now, so the account check passes.
        AccountUtils.setAccountSignIn(AccountSignIn(System.currentTimeMillis()))
        assertTrue(reconnects("mobile", "open cafe"))
        assertTrue(reconnects("mobile", "wifi home"))
        // Mobile is off by default, so Wi-Fi to mobile reconnects only once mobile_network is set,
        // as in the next case.
        assertFalse(reconnects("wifi home", "mobile"))
        assertTrue(reconnects("wifi home", "mobile", "mobile_network" to true))
        assertFalse(reconnects("mobile", "open cafe", "unsecured_wifi" to false))
        assertFalse(reconnects("mobile", "wifi home", "secured_wifi" to false))
    }

    @Test
    fun noReconnectWithoutChangeNetworkConsentValidAccountOrWhileUp() {
        JobTestSupport.saveLastVpn()
        AccountUtils.setAccountSignIn(AccountSignIn(System.currentTimeMillis()))
        // Losing the network never reconnects.
        assertFalse(reconnects("wifi home", "none"))
        // Mobile to mobile is no change of type, so even with mobile allowed nothing starts.
        assertFalse(reconnects("mobile", "mobile", "mobile_network" to true))
        // A non-null prepare result stands for missing VPN consent, so no reconnect happens until
        // it is reset to null.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        assertFalse(reconnects("mobile", "wifi home"))
        ShadowVpnService.setPrepareResult(null)
        // A VPN already connected blocks the reconnect, and the level is set back afterwards.
        JobTestSupport.setVpnLevel(ConnectionStatus.LEVEL_CONNECTED)
        assertFalse(reconnects("mobile", "wifi home"))
        JobTestSupport.setVpnLevel(ConnectionStatus.LEVEL_NOTCONNECTED)
        // A trial ended four days ago: the account check stops the reconnect.
        AccountUtils.setAccountSignIn(AccountSignIn(System.currentTimeMillis() - 4 * 86400000L))
        assertFalse(reconnects("mobile", "wifi home"))
    }
}
