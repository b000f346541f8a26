/*
 * Checks that a boot broadcast makes BootCompleteReceiver start FavoriteAppService and
 * NetworkChangerService, skipping any service that ActivityManager already lists as running.
 * Static app state is cleared before and after each test by JobTestSupport.reset.
 */
package com.brisavio.turbovpn.hotspotshield.receivers

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.brisavio.turbovpn.hotspotshield.services.FavoriteAppService
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.startedServices
import com.brisavio.turbovpn.hotspotshield.services.NetworkChangerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Boot: the manifest's BootCompleteReceiver starts the services that are not running yet. */
@RunWith(RobolectricTestRunner::class)
class BootCompleteReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = JobTestSupport.reset()

    @After
    fun tearDown() = JobTestSupport.reset()

    /**
     * Draining Robolectric's started-service queue means each call returns only the services
     * started since the previous call.
     */
    private fun started() = startedServices().mapNotNull { it.component?.className }.toSet()

    @Test
    fun bootStartsBothServices() {
        // Sent through the system rather than by calling onReceive, so it passes only if the
        // receiver is registered for this action in the manifest.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle(200)
        assertEquals(setOf(FavoriteAppService::class.java.name, NetworkChangerService::class.java.name), started())
    }

    @Test
    fun otherActionsAndRunningServicesStartNothingMore() {
        // A non-boot action must start nothing.
        BootCompleteReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertEquals(emptySet<String>(), started())
        // Lists NetworkChangerService as running in the shadow ActivityManager, so the next boot
        // should start FavoriteAppService alone.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, NetworkChangerService::class.java) }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        BootCompleteReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(setOf(FavoriteAppService::class.java.name), started())
    }
}
