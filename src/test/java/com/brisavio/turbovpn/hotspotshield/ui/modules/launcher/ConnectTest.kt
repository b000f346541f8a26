/*
 * Covers connecting and disconnecting from the launcher through the Jobs harness, which starts
 * MainActivity against a local backend, answers VPN consent and runs the VPN engine on demand. A
 * first tap with no saved config goes through the server list and consent, and the downloaded
 * config is kept in Room, so later connects work after the backend stops. Other tests cover the
 * checks before a connect, for the network and an ended trial. They also cover the account's
 * device check, which logs this device out once the backend stops listing it, and closing the
 * activity while a rebind or a device reply is still pending. Helpers send raw HTTP requests and
 * read the devices table directly.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.dialog.RateDialog
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.ConfirmLogoutDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.DAY
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.background
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.current
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.waitFor
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity
import java.time.Duration
import java.util.concurrent.CountDownLatch
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 8: connect and disconnect from the launcher, the checks before it, the device check; the bound views. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private lateinit var jobs: Jobs

    /**
     * A fresh harness for each test, torn down in stop.
     */
    @Before fun start() { jobs = Jobs() }
    @After fun stop() = jobs.stop()

    private fun connected(launcher: LauncherFragment) {
        // Polls runEngine until it returns true, then waits for the ON label.
        waitFor { jobs.runEngine() }
        waitFor { launcher.binding.tvVpnState.text == "ON" }
    }

    @Test
    fun firstConnectAsksVpnConsentThenShowsTheConnectionUntilDisconnect() {
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        // "--:--:--" is the timer text while disconnected; it returns after the disconnect below.
        assertEquals("--:--:--", launcher.binding.tvConnectionTime.text)
        launcher.binding.ivTurnOnOff.performClick() // no config yet: the list
        jobs.row(activity, 0).performClick()
        jobs.answerConsent(activity, true)
        // While connecting, the button already reads disconnect, but the state label still reads
        // off.
        waitFor { launcher.binding.tvActionConnect.text == launcher.getString(R.string.disconnect) } // connecting
        assertEquals(launcher.getString(R.string.off), launcher.binding.tvVpnState.text)

        connected(launcher)
        waitFor { launcher.binding.tvDownloadSpeed.text == "0 B/s" }
        assertNotEquals("--:--:--", launcher.binding.tvConnectionTime.text)
        assertEquals("0 B/s", launcher.binding.tvUploadSpeed.text)
        assertEquals(launcher.getString(R.string.disconnect), launcher.binding.tvActionConnect.text)
        // Both rectangles are the visible parts in screen coordinates, so containment means the
        // label lies wholly on the button.
        val button = Rect().also { launcher.binding.ivTurnOnOff.getGlobalVisibleRect(it) }
        val label = Rect().also { launcher.binding.tvActionConnect.getGlobalVisibleRect(it) }
        assertTrue(button.contains(label)) // its white reads on the green button, not on the white screen
        // The row-0 config address is the backend's ovpn base plus "us-newyork.ovpn"; its Room row
        // appears once the download is saved, with a timestamp above 0.
        val url = System.getProperty("backend.ovpn.url") + "us-newyork.ovpn"
        waitFor { background { VpnConfigRepository.getInstance(jobs.app).getConfigDirectlyFromDb(url) } != null }
        assertTrue(background { VpnConfigRepository.getInstance(jobs.app).getConfigDirectlyFromDb(url) }!!.timestamp > 0)

        launcher.binding.ivTurnOnOff.performClick()
        waitFor { launcher.binding.tvVpnState.text == "OFF" }
        assertEquals("--:--:--", launcher.binding.tvConnectionTime.text)
    }

    @Test
    fun refusedConsentStartsNothingAndLaterConnectsUseTheSavedConfigWithRatingEveryThird() {
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        launcher.binding.ivTurnOnOff.performClick()
        jobs.row(activity, 0).performClick()
        jobs.answerConsent(activity, false)
        // Refusing consent shows the can_not_start_vpn toast and leaves the engine off.
        assertEquals(launcher.getString(R.string.can_not_start_vpn), ShadowToast.getTextOfLatestToast())
        assertFalse(jobs.runEngine())

        jobs.server.stop(0) // the config downloaded above is in Room now
        // Connect 1 taps the power button because the config is known, while connects 2 and 3 come
        // from the list opened at the end of the round before; only the third connect shows
        // RateDialog.
        for (connect in 1..3) {
            if (connect == 1) {
                launcher.binding.ivTurnOnOff.performClick() // the config is known: asks consent again
                jobs.answerConsent(activity, true)
            } else jobs.row(activity, 0).performClick()
            connected(launcher)
            assertEquals(connect == 3, ShadowDialog.getShownDialogs().any { it is RateDialog && it.isShowing })
            launcher.binding.ivTurnOnOff.performClick()
            waitFor { launcher.binding.tvVpnState.text == "OFF" }
            if (connect < 3) launcher.binding.ivTurnOnOff.performClick() // a guest goes back to the list
        }
    }

    @Test
    fun offlineTapGetsTheNetworkDialogAndAnEndedTrialItsMessage() {
        // The seeded connection gives the launcher a config to load, awaited below, so the power
        // tap runs the pre-connect checks instead of opening the list.
        jobs.seedLastConnection()
        // A sign-in four DAYs old leads to the trial_end toast and the server list instead of a
        // connect.
        jobs.signIn(System.currentTimeMillis() - 4 * DAY)
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        waitFor { launcher.connectionInfo.config.value != null }

        val network = shadowOf(jobs.app.getSystemService(ConnectivityManager::class.java))
        val online = jobs.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network the tap shows AlertErrorDialog titled network_unavailable, and
        // its agree button only closes it; the saved network info is restored afterward.
        network.setActiveNetworkInfo(null)
        launcher.binding.ivTurnOnOff.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertErrorDialog
        assertEquals(jobs.app.getString(R.string.network_unavailable), dialog.findViewById<TextView>(R.id.tvTitleAlertDialog).text)
        dialog.findViewById<View>(R.id.btnAgreeAlertDialog).performClick()
        assertFalse(dialog.isShowing)

        network.setActiveNetworkInfo(online)
        launcher.binding.ivTurnOnOff.performClick()
        assertEquals(jobs.app.getString(R.string.trial_end), ShadowToast.getTextOfLatestToast())
        waitFor { activity.current() is CountryListFragment }
        assertFalse(jobs.runEngine())
    }

    @Test
    fun deviceRemovedElsewhereLogsThisDeviceOutToTheSignInScreen() {
        // ANDROID_ID matches the deviceId registered below, so the backend lists this device for
        // the account.
        Settings.Secure.putString(jobs.app.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
        val uid = jobs.signIn(System.currentTimeMillis() - DAY)
        val accounts = System.getProperty("backend.url") + "accounts"
        registerDevice(uid, "this-device")
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        // The launcher's device check stored exactly one device and, with this device listed,
        // showed no logout dialog.
        waitFor { storedDevices().size == 1 }
        assertFalse(ShadowDialog.getShownDialogs().any { it is ConfirmLogoutDialog })

        // After the delete, opening the list and going back makes the launcher check again and
        // show ConfirmLogoutDialog; OK clears the account, sets is_login to false, starts
        // SplashActivity and finishes.
        send(Request.Builder().url("$accounts/$uid/this-device").delete()) // logged out from another device
        launcher.binding.rlServerLocation.performClick()
        waitFor { activity.current() is CountryListFragment }
        activity.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog() is ConfirmLogoutDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lnl_ok).performClick()
        assertNull(AccountUtils.getAccountSignIn())
        assertEquals(false, PrefUtils.getInstance(jobs.app).getBoolean("is_login", true))
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Issue 23: a rebind that falls due after the launcher's screen has closed waits instead of loading into it. */
    @Test
    fun closingRightAfterComingBackFromSettingsEndsCleanly() {
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        // Gives the launcher a location, so it has something to rebind when it comes back from
        // Settings.
        launcher.connectionInfo.location.value = LocationEntity("jp-tokyo", "Japan", "Tokyo", "jp.png", true, null, 95, false)
        launcher.binding.ivSetting.performClick()
        waitFor { activity.current() is SettingFragment && activity.current()!!.isResumed }
        activity.onBackPressed()
        assertTrue(activity.current() is LauncherFragment)
        activity.onBackPressed() // before the main looper runs the launcher's queued rebind
        assertTrue(activity.isFinishing)
        // The test passes when pausing, stopping and destroying the activity and then running its
        // queued work throws nothing.
        jobs.main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Issue 4: bound views follow their LiveData through FragmentLauncherBindingImpl. */
    @Test
    fun boundStateAndLocationTextsFollowTheirLiveData() {
        val launcher = jobs.launcher(jobs.startMain())
        // Takes the single TextView among the direct children of the location row.
        val place = launcher.binding.rlServerLocation.let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            .filterIsInstance<TextView>().single()
        assertEquals("SERVER LOCATIONS", place.text)
        // Setting the values and idling the main looper lets the binding apply them before the
        // asserts.
        launcher.connectionInfo.connectionState.value = ConnectionState.CONNECTED
        launcher.connectionInfo.location.value = LocationEntity("jp-tokyo", "Japan", "Tokyo", "jp.png", true, null, 95, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ON", launcher.binding.tvVpnState.text)
        assertEquals(launcher.getString(R.string.disconnect), launcher.binding.tvActionConnect.text)
        assertEquals("Japan, Tokyo", place.text)
        launcher.connectionInfo.connectionState.value = ConnectionState.NOT_CONNECTED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("OFF", launcher.binding.tvVpnState.text)
        assertEquals(launcher.getString(R.string.connect), launcher.binding.tvActionConnect.text)
    }

    /**
     * Runs the request synchronously, asserts a 2xx reply and closes the response through use.
     */
    private fun send(request: Request.Builder) = OkHttpClient().newCall(request.build()).execute().use { assertTrue(it.isSuccessful) }

    private fun registerDevice(uid: String, deviceId: String) {
        // deviceId is the value compared with ANDROID_ID; id is left empty, and the other fields
        // are fixed.
        val device = """{"account":{"uid":"$uid","packageName":"p"},"device":{"id":"","deviceId":"$deviceId","model":"m","operaSystem":"35"}}"""
        send(Request.Builder().url(System.getProperty("backend.url") + "accounts").put(RequestBody.create(MediaType.parse("application/json"), device)))
    }

    /**
     * Reads deviceId from every row of the devices table off the main thread; use closes the
     * cursor.
     */
    private fun storedDevices() = background {
        AppDatabase.getInstance(jobs.app).query("SELECT deviceId FROM devices", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /** A signed-in user on this device opens Settings once the launcher's device check is stored; then this device is logged out elsewhere. */
    private fun settingsAfterDeviceCheck(): String {
        Settings.Secure.putString(jobs.app.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
        val uid = jobs.signIn(System.currentTimeMillis() - DAY)
        registerDevice(uid, "this-device")
        val activity = jobs.startMain()
        jobs.launcher(activity).binding.ivSetting.performClick()
        // All three conditions must hold together, so the delete below comes after the launcher
        // stored its check and moved to Settings.
        waitFor { storedDevices() == listOf("this-device") && activity.current() is SettingFragment && activity.current()!!.isResumed }
        send(Request.Builder().url(System.getProperty("backend.url") + "accounts/$uid/this-device").delete())
        return uid
    }

    @Test
    fun deviceCheckAnsweredAfterClosingEndsCleanly() {
        settingsAfterDeviceCheck()
        // The device check started by going back is still awaiting its reply when the activity is
        // destroyed.
        jobs.main.get().onBackPressed() // back on the launcher, which checks the device again
        jobs.main.pause().stop().destroy()
        // Each of 20 rounds advances the main looper's clock by 100 ms and sleeps 50 ms of real
        // time, giving the reply time to land; no logout dialog may appear afterward.
        repeat(20) { // the reply arrives
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertFalse(ShadowDialog.getShownDialogs().any { it is ConfirmLogoutDialog })
    }

    @Test
    fun deviceListAnsweredBeforeClosingIsStoredAfterIt() {
        // The account then lists only "tablet", since the helper deleted "this-device".
        registerDevice(settingsAfterDeviceCheck(), "tablet")
        val busy = CountDownLatch(1) // earlier background work still running
        // This task holds AsyncTask's serial executor until the latch is counted down, so any
        // later work on that executor queues behind it.
        AsyncTask.SERIAL_EXECUTOR.execute { busy.await() }
        jobs.main.get().onBackPressed()
        // The dialog shows the reply arrived before closing; the stored list is checked only after
        // the activity is gone and the executor is released.
        waitFor { ShadowDialog.getLatestDialog() is ConfirmLogoutDialog }
        jobs.main.pause().stop().destroy()
        busy.countDown()
        waitFor { storedDevices() == listOf("tablet") }
    }
}
