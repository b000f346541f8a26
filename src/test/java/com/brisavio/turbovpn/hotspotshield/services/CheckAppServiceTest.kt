/*
 * Drives MainActivity.checkAppService's battery white-list prompt. Four inputs decide whether the
 * prompt shows, is skipped, or leads on to system and maker settings screens: whether the app is
 * already exempt from battery optimisation, the device maker, the saved white_list setting, and
 * whether NetworkChangerService runs. launch() starts MainActivity and returns the WhiteListDialog
 * shown during that launch only. Maker power screens are added to the shadow PackageManager so
 * they exist on the test device.
 */
package com.brisavio.turbovpn.hotspotshield.services

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendServer
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.dialog.WhiteListDialog
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** The battery white-list prompt of MainActivity.checkAppService, by maker and the white_list setting. */
@RunWith(RobolectricTestRunner::class)
class CheckAppServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        JobTestSupport.reset()
        server = BackendServer.start(0)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        JobTestSupport.reset()
    }

    private fun exempt(granted: Boolean) =
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, granted)

    /** Starts MainActivity, drops the screens it opens on the way, and gives the prompt it shows, if any. */
    private fun launch(): Pair<MainActivity, WhiteListDialog?> {
        // Counting dialogs first lets the result skip dialogs shown by earlier launches in the
        // same test.
        val before = ShadowDialog.getShownDialogs().size
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(3000)
        // Drains the activities started for result during startup, so later reads see only what
        // the prompt starts.
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit
        // singleOrNull gives null when this launch showed no white-list prompt.
        return activity to ShadowDialog.getShownDialogs().drop(before).filterIsInstance<WhiteListDialog>().singleOrNull()
    }

    private fun powerScreen(pkg: String, cls: String) = ComponentName(pkg, cls).also { shadowOf(app.packageManager).addActivityIfNotPresent(it) }

    @Test
    fun xiaomiAgreeAsksExemptionThenOpensAutostart() {
        ShadowBuild.setManufacturer("Xiaomi")
        exempt(false)
        val autostart = powerScreen("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        val (activity, prompt) = launch()
        // A Xiaomi device without the exemption gets the two_perm_white_list message.
        assertEquals(app.getString(R.string.two_perm_white_list), prompt!!.findViewById<TextView>(R.id.tvMessageWhiteList).text)
        prompt.findViewById<TextView>(R.id.btnAgreeWhiteList).performClick()
        assertFalse(prompt.isShowing)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Agreeing requests the exemption for this package with request code 30.
        assertEquals(listOf(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, "package:${app.packageName}", 30),
                listOf(request.intent.action, request.intent.dataString, request.requestCode))
        // Even a result of 0 (RESULT_CANCELED) goes on to the autostart screen.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertEquals(autostart, shadowOf(activity).nextStartedActivity.component)
        // Agreeing does not turn white_list off.
        assertEquals(true, PrefUtils.getInstance(app).getBoolean("white_list", true))
    }

    @Test
    fun dontShowAgainIsKept() {
        exempt(false)
        val (activity, prompt) = launch()
        // With the default maker only the one_perm_white_list message is shown.
        assertEquals(app.getString(R.string.one_perm_white_list), prompt!!.findViewById<TextView>(R.id.tvMessageWhiteList).text)
        // Ticking the box and cancelling stores white_list as false and starts nothing. The next
        // launch then shows no prompt.
        prompt.findViewById<CheckBox>(R.id.cbShowAgain).isChecked = true
        prompt.findViewById<TextView>(R.id.btnCancelWhiteList).performClick()
        assertFalse(prompt.isShowing)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(false, PrefUtils.getInstance(app).getBoolean("white_list", true))
        assertNull(launch().second)
    }

    @Test
    fun exemptOrRunningSkipsWhatIsDone() {
        // Already exempt with the default maker: there is nothing to ask, so no prompt.
        exempt(true)
        assertNull(launch().second)
        // Huawei: with the exemption already given, agreeing goes straight to the maker's screen.
        ShadowBuild.setManufacturer("HUAWEI")
        // With the exemption already given, agreeing skips the exemption request and goes straight
        // to this Huawei screen.
        val protect = powerScreen("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        val (activity, prompt) = launch()
        prompt!!.findViewById<TextView>(R.id.btnAgreeWhiteList).performClick()
        assertEquals(protect, shadowOf(activity).nextStartedActivity.component)
        // No prompt while the network service already runs.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, NetworkChangerService::class.java) }
        // With NetworkChangerService listed as running, no prompt is shown.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        assertNull(launch().second)
    }
}
