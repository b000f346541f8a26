/*
 * Checks under Robolectric that the network job keeps itself scheduled and, when a network
 * appears, starts the VPN only when the preferences allow it. Every test starts and ends with
 * JobTestSupport.reset(). setUp then adds a signed-in account and a saved last VPN, so both exist
 * only after the shared state has been cleared. The tests drive NetworkSchedulerService's
 * onStartJob and onStopJob by hand and fire its single registered network callback directly.
 */
package com.brisavio.turbovpn.hotspotshield.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.PersistableBundle
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.network
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.vpnStarted
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import de.blinkt.openvpn.core.ConnectionStatus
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

/** NetworkSchedulerService: the scheduled job watches Wi-Fi and mobile networks and reconnects by the same settings. */
@RunWith(RobolectricTestRunner::class)
class NetworkSchedulerServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        JobTestSupport.reset()
        // Set after reset() so the reset does not wipe it; the account's time is the current
        // clock.
        AccountUtils.setAccountSignIn(AccountSignIn(System.currentTimeMillis()))
        JobTestSupport.saveLastVpn()
    }

    @After
    fun tearDown() = JobTestSupport.reset()

    @Test
    fun scheduledJobReconnectsOnANewNetworkBySettings() {
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        NetworkSchedulerService.scheduleJob(app)
        val job = scheduler.allPendingJobs.single()
        // Both values go in one list, so a single assertion reports id 0 and NETWORK_TYPE_ANY
        // together.
        assertEquals(listOf(0, JobInfo.NETWORK_TYPE_ANY), listOf(job.id, job.networkType))
        assertTrue(job.isPersisted)

        val service = Robolectric.buildService(NetworkSchedulerService::class.java).create().get()
        // The same empty parameters object is later passed to onStopJob as well.
        val params = JobParameters(null, "", 0, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        assertTrue(service.onStartJob(params))
        // single() also asserts that onStartJob registered exactly one network callback.
        val callback = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).networkCallbacks.single()
        // Sets the network kind, fires onAvailable, lets 1000 ms of scheduled work run, and
        // reports whether a VPN start was seen.
        fun available(kind: String): Boolean {
            network(kind)
            callback.onAvailable(null)
            idle(1000)
            return vpnStarted()
        }
        assertTrue(available("open cafe"))
        // Mobile data does not reconnect until the mobile_network preference is turned on in the
        // next step.
        assertFalse(available("mobile"))
        PrefUtils.getInstance(app).putBoolean("mobile_network", true)
        assertTrue(available("mobile"))
        PrefUtils.getInstance(app).putBoolean("secured_wifi", false)
        // With secured_wifi off, a home network no longer reconnects, while an open network (63)
        // does.
        assertFalse(available("wifi home"))
        // Once the VPN reports connected, no network (even the open one) starts it again.
        JobTestSupport.setVpnLevel(ConnectionStatus.LEVEL_CONNECTED)
        assertFalse(available("open cafe"))
        // Stopped by the system, the job asks to run again and stays scheduled.
        scheduler.cancelAll()
        assertTrue(service.onStopJob(params))
        // cancelAll() emptied the queue, so job 0 is pending again only if it was scheduled again
        // during onStopJob.
        assertEquals(0, scheduler.allPendingJobs.single().id)
    }

    @Test
    fun aJobStartedAgainAfterAStopWatchesWithOneCallback() {
        val params = JobParameters(null, "", 0, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        // Start, stop, then start on a fresh instance: the count of 1 holds only if onStopJob
        // unregistered its callback.
        val stopped = Robolectric.buildService(NetworkSchedulerService::class.java).create().get()
        stopped.onStartJob(params)
        stopped.onStopJob(params)
        Robolectric.buildService(NetworkSchedulerService::class.java).create().get().onStartJob(params)
        assertEquals(1, shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).networkCallbacks.size)
    }
}
