/*
 * Tests the IP checker screen opened from the home launcher supplied by HomeJobTest, with its
 * local echo server, Wi-Fi shadows and network helpers. openIpChecker waits until the fragment's
 * model holds both an address and a ping, and tests then read the rendered texts by position or by
 * the label before them. What shows depends on state set before opening: a joined Wi-Fi, a
 * speed-test connection, a redirected echo URL, a dropped network or a granted purchase. The
 * protect button goes to SubActivity before FINISH_TRIAL is set and to DialogActivity after.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker

import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.helpers.DeviceInfoHelper
import com.brisavio.turbovpn.hotspotshield.ui.modules.HomeJobTest
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class IpCheckerJobTest : HomeJobTest() {

    private fun openIpChecker(launcher: LauncherFragment): IpCheckerFragment {
        launcher.binding.llIpChecker.performClick()
        // Both values are LiveData filled asynchronously; the idle that follows lets the views
        // bound to them update.
        waitFor { (current as? IpCheckerFragment)?.model?.let { it.idAddress.value != null && it.pingSpeed.value != null } == true }
        idle()
        return current as IpCheckerFragment
    }

    /**
     * Returns the text right after label in texts() order; if label is missing, indexOf gives -1
     * and the first text comes back instead.
     */
    private fun IpCheckerFragment.shown(label: String) = view!!.texts().let { it[it.indexOf(label) + 1] }

    /**
     * In this layout the country is the fifth text, index 4.
     */
    private fun IpCheckerFragment.country() = view!!.texts()[4]

    @Test
    fun showsEchoedAddressWifiAndPingThenProtectOpensThePaywall() {
        val launcher = home()
        // Joins a Wi-Fi named "Home", marked secure, before the screen opens, so its name and the
        // secure icon show.
        joinWifi("Home", true, 144)
        val checker = openIpChecker(launcher)
        assertEquals("127.0.0.1", checker.shown("IP address"))
        assertEquals("Home", checker.view!!.texts()[1])
        assertEquals(R.drawable.ic_wifi_secure_vector, checker.model.urlWifi.value)
        // The ping reads as digits with dots or commas, followed by " ms".
        assertTrue(checker.shown("Ping").matches(Regex("[\\d.,]+ ms")))
        // Not connected: no location, the disabled flag
        assertEquals("---", checker.country())
        assertEquals(R.drawable.ic_flag_disable, shadowOf(checker.binding.ivFlagIpChecker.drawable).createdFromResId)

        // Drains any earlier start, so the next call returns only what the click launches.
        lastStartedActivity()
        checker.binding.btnProtectFgIpChecker.performClick()
        assertEquals(SubActivity::class.java.name, lastStartedActivity())
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.FINISH_TRIAL, true, app)
        checker.binding.btnProtectFgIpChecker.performClick()
        assertEquals(DialogActivity::class.java.name, lastStartedActivity())

        checker.binding.imgBackFgIpChecker.performClick()
        idle()
        assertTrue(current is LauncherFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, as a device lays the screen out
    fun connectedLocationShowsItsFlagAndCountry() {
        // Connects to row 2, Germany, through the speed-test helper before the screen opens.
        val launcher = connectThroughSpeedTest(home(), 2)
        val checker = openIpChecker(launcher)
        waitFor { checker.binding.ivFlagIpChecker.drawable is BitmapDrawable && checker.binding.imgWifiFgIpChecker.drawable != null }
        assertEquals("Germany", checker.country())
        idle()
        val protect = checker.binding.btnProtectFgIpChecker
        // With native graphics the sizes are real; the button's window y plus its height must fit
        // inside the decor view's height.
        val top = IntArray(2).also { protect.getLocationInWindow(it) }[1]
        assertTrue(protect.height > 0 && top + protect.height <= activity.window.decorView.height) // the Wi-Fi icon leaves room
    }

    @Test
    fun localAddressWhenTheEchoFailsOrNoNetwork() {
        val launcher = home()
        // The device's own address, found without the echo, must differ from the loopback answer
        // so the two cases can be told apart.
        val local = DeviceInfoHelper.getIpAddress(app.getSystemService(WifiManager::class.java), true)
        assertNotEquals("127.0.0.1", local)
        // Points the echo at a path on the same server that gives no echo, so the screen falls
        // back to the local address.
        System.setProperty("backend.ip.url", "http://127.0.0.1:${server.address.port}/no-echo")
        var checker = openIpChecker(launcher)
        assertEquals(local, checker.shown("IP address"))
        checker.binding.imgBackFgIpChecker.performClick()
        idle()

        // With the network dropped, the same local address shows, along with the "Wifi OFF" text
        // and the off icon.
        dropNetwork()
        checker = openIpChecker(current as LauncherFragment)
        assertEquals(local, checker.shown("IP address"))
        assertEquals("Wifi OFF", checker.view!!.texts()[1])
        assertEquals(R.drawable.ic_wifi_off_vector, checker.model.urlWifi.value)
    }

    @Test
    fun trialSubscriberIsNotOfferedProtection() {
        // Grants the yearly product named in the remote config; the app then stores PAY as "TRIAL"
        // and hides the protection offer.
        IabHelper.grantPurchaseForTest(FbConfigs.getInstance().config.getString("key_year"))
        val checker = openIpChecker(home())
        assertEquals("TRIAL", MyPreferenceHelper.getString(MyPreferenceHelper.PAY, app))
        assertEquals(View.GONE, checker.binding.llProtectData.visibility)
        // Clears the queue; the click then starts nothing, so lastStartedActivity returns null.
        lastStartedActivity()
        checker.binding.btnProtectFgIpChecker.performClick()
        assertNull(lastStartedActivity())
    }

    @Test
    fun wpa2WifiIsFoundSecuredAmongTheScanResults() {
        // Calls DeviceInfoHelper directly: the connected SSID matches a scan result whose
        // capabilities include WPA2, and the helper reports it as secured.
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)))
        assertTrue(DeviceInfoHelper.getWifiSecurity(wifi))
    }
}
