/*
 * Drives the app's startup load with Robolectric, from MainActivity's launch to the launcher, and
 * checks the result in Room. Each test gets a fresh Jobs in start, which clears statics, starts
 * the backend and binds the VPN service. stop drains the app's AsyncTasks before shutting the
 * server down. Tests start the activity, then poll with waitFor for the launcher, a dialog or an
 * engine start, and read the locations table through storedIds. loadingAfterFailedLoad and
 * changeNetwork together put the app on the loading screen's wait with the backend reachable
 * again, so the later tests can change the network or destroy the activity at chosen moments.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.helpers.ConnectLastVpnTask
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.background
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.current
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.waitFor
import com.brisavio.turbovpn.hotspotshield.ui.modules.loading.LoadingFragment
import com.google.firebase.database.FirebaseDatabase
import de.blinkt.openvpn.core.VpnStatus
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import java.lang.ref.WeakReference

/** Job 7: MainActivity → LoadingFragment → LoadDataTask → Room → LauncherFragment, its failure dialogs, auto-connect. */
@RunWith(RobolectricTestRunner::class)
class LoadServersTest {
    private lateinit var jobs: Jobs

    /**
     * The backend is started on port 0, and tests that restart it read the bound port back from
     * server.address.
     */
    @Before fun start() { jobs = Jobs() }
    @After fun stop() = jobs.stop()

    /**
     * Room refuses main-thread queries, so the raw query runs on a worker through background.
     * generateSequence reads cursor rows until moveToNext returns false, so an empty table gives
     * an empty list. use closes the cursor.
     */
    private fun storedIds() = background {
        AppDatabase.getInstance(jobs.app).query("SELECT id FROM locations ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /**
     * Polls until the latest dialog is an AlertDialog that is showing, then checks that it asks
     * the retry question. Its positive button retries and its negative one uses the saved servers.
     */
    private fun failedLoadDialog(): AlertDialog {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(jobs.app.getString(R.string.retry_question), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        return dialog
    }

    @Test
    fun serversFromTheBackendGoToRoomAndTheLauncherOpens() {
        val activity = jobs.startMain()
        jobs.launcher(activity)
        // The backend's four locations are all stored. ORDER BY id makes the comparison
        // independent of insert order.
        assertEquals(listOf("de-frankfurt", "gb-london", "jp-tokyo", "us-newyork"), storedIds())
    }

    @Test
    fun backendDownOffersRetryAndSavedServers() {
        // The port is kept so that the backend, restarted on it, is at the address the retried
        // load asks.
        val port = jobs.server.address.port
        jobs.server.stop(0)
        val activity = jobs.startMain()
        failedLoadDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // retry, the backend is back
        jobs.server = backend.BackendServer.start(port)
        jobs.launcher(activity)
        assertEquals(4, storedIds().size)

        jobs.server.stop(0)
        val again = jobs.startMain() // a later start with the backend down: the saved servers
        // The negative button goes on with what the first start saved, so the launcher opens and
        // Room still holds 4 rows.
        failedLoadDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        jobs.launcher(again)
        assertEquals(4, storedIds().size)
    }

    @Test
    fun offlineShowsTheNetworkDialogAndLoadsNothing() {
        // A null active network is how the app sees being offline.
        shadowOf(jobs.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = jobs.startMain()
        waitFor { ShadowDialog.getLatestDialog() is AlertErrorDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertErrorDialog
        assertEquals(jobs.app.getString(R.string.connect_network), dialog.findViewById<TextView>(R.id.tvMessageAlertDialog).text)
        // Agreeing only closes the dialog: the loading screen stays and no load has run, so the
        // table is empty.
        dialog.findViewById<View>(R.id.btnAgreeAlertDialog).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.current() is LoadingFragment)
        assertEquals(emptyList<String>(), storedIds())
        activity.onBackPressed() // nothing is under the loading screen
        assertTrue(activity.isFinishing)
    }

    @Test
    fun autoConnectionReconnectsTheLastServerAfterTheFirstSession() {
        // A stored location and config, first_launch off and auto_connection on make the start
        // take the path that reconnects the last server.
        jobs.seedLastConnection()
        PrefUtils.getInstance(jobs.app).putBoolean("first_launch", false)
        PrefUtils.getInstance(jobs.app).putBoolean("auto_connection", true)
        ShadowVpnService.setPrepareResult(null) // consent given in that session
        val activity = jobs.startMain()
        // runEngine returns false until the app has started the service with a profile id, so
        // waitFor repeats it. Once the start is handed to the engine, its state drives the
        // launcher's ON text.
        waitFor { jobs.runEngine() }
        val launcher = jobs.launcher(activity)
        waitFor { launcher.binding.tvVpnState.text == "ON" }
        assertTrue(VpnStatus.isVPNActive())
        // The launcher shows the seeded location, not one picked from the list.
        assertEquals("Germany", launcher.connectionInfo.location.value!!.country)
    }

    @Test
    fun autoConnectionWhoseActivityIsCollectedEndsQuietly() {
        // The wrapper is reachable only through the WeakReference and whatever the task keeps. The
        // task is built while it is still alive.
        val activity = WeakReference<Context>(ContextWrapper(jobs.app))
        val task = ConnectLastVpnTask(activity.get()!!)
        // System.gc is only a request, so it is called up to 50 times, stopping once the reference
        // has cleared.
        for (i in 0 until 50) if (activity.get() != null) System.gc()
        assertNull(activity.get())
        task.execute()
        // The test passes when the task reaches FINISHED with its context gone; waitFor's final
        // assert fails if it never does.
        waitFor { task.status == AsyncTask.Status.FINISHED }
    }

    /** The device's network changes to each of [networks] in turn; the first change only gives the receiver its baseline. */
    private fun changeNetwork(vararg networks: NetworkInfo?) {
        val connectivity = jobs.app.getSystemService(ConnectivityManager::class.java)
        // The current network is sent first, so the receiver's baseline is the present network and
        // each entry of networks counts as a change.
        for (info in listOf(connectivity.activeNetworkInfo) + networks) {
            shadowOf(connectivity).setActiveNetworkInfo(info)
            // onReceive is called directly with a connectivity action, in place of a system
            // broadcast.
            LiveConnectivityReceiver().onReceive(jobs.app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /** The first load failed with the backend down; the backend is back and the loading screen stays. */
    private fun loadingAfterFailedLoad(): MainActivity {
        val port = jobs.server.address.port
        jobs.server.stop(0)
        val activity = jobs.startMain()
        failedLoadDialog()
        // The backend comes back only after the failure dialog shows. The dialog is left
        // unanswered, so the app stays on the loading screen.
        jobs.server = backend.BackendServer.start(port)
        return activity
    }

    @Test
    fun leavingDuringTheLoadingWaitLoadsNothing() {
        loadingAfterFailedLoad()
        changeNetwork(null) // the wait starts again
        jobs.main.pause().stop().destroy()
        // Advances the main clock 3 seconds so any delayed load the wait posted gets its turn. The
        // empty table shows that none ran after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(emptyList<String>(), storedIds())
    }

    @Test
    fun networkChangesDuringTheLoadingWaitLoadOnce() {
        val activity = loadingAfterFailedLoad()
        // The network in use before going offline; changeNetwork(null, network) drops it and then
        // restores it.
        val network = jobs.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        changeNetwork(null, network)
        jobs.launcher(activity)
        val settled = CountDownLatch(1)
        // A no-op queued on the serial executor runs only after the app's earlier AsyncTasks, so
        // the latch opening shows they have ended.
        AsyncTask.SERIAL_EXECUTOR.execute { settled.countDown() }
        waitFor { settled.count == 0L }
        shadowOf(Looper.getMainLooper()).idle()
        // One back-stack entry means the launcher was added once, not once for each network
        // change.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun accountReadAnsweredAfterLeavingLoadsNothing() {
        // A signed-in account makes the wait read the account record before loading.
        jobs.signIn(System.currentTimeMillis())
        loadingAfterFailedLoad()
        val looper = shadowOf(Looper.getMainLooper())
        val network = jobs.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        changeNetwork(null, network)
        val start = SystemClock.uptimeMillis()
        // Moves the clock to just before the marker time below.
        looper.idleFor(Duration.ofMillis(2100))
        var asked = false
        Handler(Looper.getMainLooper()).postAtTime({ asked = true }, start + 2500) // runs just after the wait asks for the account
        // Runs main tasks one at a time and stops right after the marker, so work queued behind it
        // is still pending when the activity is destroyed.
        while (!asked) looper.runOneTask()
        jobs.main.pause().stop().destroy()
        // The pending work now runs against a destroyed activity; the empty table shows that it
        // loaded nothing.
        looper.idle()
        assertEquals(emptyList<String>(), storedIds())
    }

    @Test
    fun accountIsWatchedOnlyWhileMainIsResumed() {
        jobs.signIn(System.currentTimeMillis())
        jobs.startMain()
        // Two pause and resume cycles check that resuming again does not add a second watcher.
        repeat(2) { jobs.main.pause().resume() }
        val database = FirebaseDatabase.getInstance()
        // The database's private listeners map is read by reflection once; the same map object is
        // checked again after pause.
        val watchers = database.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(database) as Map<*, *>
        assertEquals(1, watchers.size)
        jobs.main.pause()
        assertEquals(0, watchers.size)
    }
}
