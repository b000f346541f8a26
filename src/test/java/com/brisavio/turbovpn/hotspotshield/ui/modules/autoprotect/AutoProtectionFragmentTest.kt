/*
 * Tests auto-protection: asking for usage access, listing installed launcher apps that hold
 * INTERNET, saving chosen favourites to Room, and FavoriteAppService starting the VPN when a
 * favourite comes to the front. setUp installs three packages (only two with INTERNET granted),
 * sets usage access to ignored and marks the app exempt from battery optimisation. It then opens
 * MainActivity as a guest and checks that the trial screen was requested on the way. The tests
 * grant or withhold usage access by changing the app-op mode before returning a result from the
 * settings screen.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.Dialog
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.PowerManager
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.services.FavoriteAppService
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.background
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.byText
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.startedServices
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.vpnStarted
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Auto-protection: usage access, the apps that hold INTERNET, favourites kept in Room, and the service they drive. */
@RunWith(RobolectricTestRunner::class)
class AutoProtectionFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        JobTestSupport.reset()
        server = BackendServer.start(0)
        install("org.example.browser", "Browser", true)
        install("org.example.chat", "Chat", true)
        install("org.example.notes", "Notes", false)
        usageAccess(AppOpsManager.MODE_IGNORED)
        // The app is reported as exempt from battery optimisation.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // Binding to OpenVPNService gets a component name but no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), null)
        // As SplashActivity's skip starts it: a guest.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(4000)
        startedServices()
        // LauncherFragment's trial screen opened on the way.
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.component!!.className.endsWith("DialogOneDayActivity"))
    }

    @After
    fun tearDown() {
        server.stop(0)
        JobTestSupport.reset()
    }

    /**
     * Each package appears in launcher queries with its label; only the INTERNET flag differs, and
     * Notes, installed without it, never shows in the list.
     */
    private fun install(pkg: String, label: String, internet: Boolean) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
            requestedPermissions = if (internet) arrayOf(Manifest.permission.INTERNET) else arrayOf()
            requestedPermissionsFlags = if (internet) intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED) else intArrayOf()
        }
        shadowOf(app.packageManager).installPackage(info)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info.applicationInfo }
        })
    }

    /**
     * Sets the usage-stats app-op for this app's own uid and package.
     */
    private fun usageAccess(mode: Int) = shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, mode)

    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick().also { idle() }

    private fun clickIn(dialog: Dialog, text: String) = byText(dialog.window!!.decorView, text)!!.performClick().also { idle() }

    /**
     * A row counts as ticked when its icon was created from ic_check.
     */
    private fun checked(icon: View) = shadowOf((icon as ImageView).drawable).createdFromResId == R.drawable.ic_check

    /** Each row: the app's name and whether its box is ticked. */
    private fun rows(): Map<String, Boolean> {
        val list = activity.findViewById<RecyclerView>(R.id.rvListApps)!!
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
                .associate { (it.getChildAt(1) as TextView).text.toString() to checked(it.getChildAt(2)) }
    }

    /**
     * first throws if no laid-out row shows that name.
     */
    private fun row(name: String) = activity.findViewById<RecyclerView>(R.id.rvListApps)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { byText(it, name) != null }
    }

    /**
     * Read from Room on a background thread as a set of package names.
     */
    private fun favourites() = background { AppDatabase.getInstance(app).favoriteAppDao().getFavoriteAppsWithoutLiveData() }.map { it.packageName }.toSet()

    @Test
    fun chooseFavouritesThenOneInFrontConnects() {
        click(R.id.llAutoProtection)
        // First opening: the guide hides the screen, then usage access is asked for.
        assertEquals(View.GONE, (activity.findViewById<View>(R.id.rvListApps)!!.parent as View).visibility)
        clickIn(ShadowDialog.getLatestDialog(), "OK")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }
        // Confirming the dialog opens the usage-access settings screen.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        // Access is granted before the result comes back, and the result code is 0; at 736 the
        // same result with access still ignored starts nothing, so the outcome follows the app-op
        // mode.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(request.intent, 0, null)
        idle()
        // Granting access starts FavoriteAppService once; its intent is kept for 716.
        val serviceIntent = startedServices().single { it.component?.className == FavoriteAppService::class.java.name }

        // Notes is missing because it lacks INTERNET, and nothing is ticked yet.
        assertEquals(mapOf("Browser" to false, "Chat" to false), rows())
        row("Browser").performClick().also { idle() }
        assertEquals(mapOf("Browser" to true, "Chat" to false), rows())
        // Leaving the screen writes the ticked apps to Room.
        click(R.id.ivBack)
        assertEquals(setOf("org.example.browser"), favourites())

        click(R.id.llAutoProtection)
        clickIn(ShadowDialog.getLatestDialog(), "OK")
        assertEquals(mapOf("Browser" to true, "Chat" to false), rows())
        // Select all ticks every listed app.
        click(R.id.llSelectAll)
        assertEquals(mapOf("Browser" to true, "Chat" to true), rows())
        // Unticking one app clears "select all".
        row("Chat").performClick().also { idle() }
        assertFalse(checked((activity.findViewById<ViewGroup>(R.id.llSelectAll)!!).getChildAt(1)))
        click(R.id.ivBack)
        // Chat was unticked before leaving, so Room keeps only the browser.
        assertEquals(setOf("org.example.browser"), favourites())

        // A saved last VPN gives the service a connection to start.
        JobTestSupport.saveLastVpn()
        // The service is built from the intent captured at 696 and receives one start command.
        val service = Robolectric.buildService(FavoriteAppService::class.java, serviceIntent).create().startCommand(0, 1)
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
                .addEvent("org.example.browser", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        // The browser comes to the front, and 3000 ms of scheduled work lets the service poll
        // usage events and react.
        idle(3000)
        assertTrue(vpnStarted())
        service.destroy()
    }

    @Test
    fun usageAccessRefusedOrPutOffStartsNothing() {
        // From the fourth opening on no guide hides the screen; the request comes at once.
        PrefUtils.getInstance(app).putInt("auto_protection", 3)
        click(R.id.llAutoProtection)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick().also { idle() }
        // Declining the dialog opens no settings screen.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        click(R.id.ivBack)
        click(R.id.llAutoProtection)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, 0, null)
        idle()
        // Access is still ignored when the result returns, so only the toast appears.
        assertEquals("Can not doing this action without permission", ShadowToast.getTextOfLatestToast())
        assertTrue(startedServices().none { it.component?.className == FavoriteAppService::class.java.name })
        // Without access the list still shows both INTERNET apps, but no service runs.
        assertEquals(setOf("Browser", "Chat"), rows().keys)
    }
}
