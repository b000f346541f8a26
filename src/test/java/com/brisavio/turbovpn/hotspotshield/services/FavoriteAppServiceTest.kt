/*
 * Checks that FavoriteAppService connects the last saved VPN when an app from the favourites table
 * comes to the foreground, and does so only once per visit. It must not connect while a VPN is
 * already connected. Foreground changes are faked as MOVE_TO_FOREGROUND events in the shadow
 * UsageStatsManager, and the service gets looper time to notice each one. setUp gives a day-old
 * trial account, the saved last VPN and one favourite, org.example.browser.
 */
package com.brisavio.turbovpn.hotspotshield.services

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.background
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.vpnStarted
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import de.blinkt.openvpn.core.ConnectionStatus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FavoriteAppService: a favourite app coming to the front connects the last VPN, once, and only when none is up. */
@RunWith(RobolectricTestRunner::class)
class FavoriteAppServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        JobTestSupport.reset()
        // A trial account a day old; the account check stays in force.
        AccountUtils.setAccountSignIn(AccountSignIn(System.currentTimeMillis() - 86400000L))
        JobTestSupport.saveLastVpn()
        // Room refuses main-thread queries, so the insert runs on a worker.
        background { AppDatabase.getInstance(app).favoriteAppDao().insert(FavoriteApp("org.example.browser")) }
    }

    @After
    fun tearDown() = JobTestSupport.reset()

    private fun toFront(pkg: String) = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
            .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)

    @Test
    fun connectsOnceForAFavouriteAndOnlyWithNoVpnUp() {
        val service = Robolectric.buildService(FavoriteAppService::class.java).create()
        toFront("org.example.chat")
        idle(2000)
        // A non-favourite app in front starts nothing.
        assertFalse(vpnStarted())
        toFront("org.example.browser")
        idle(2000)
        assertTrue(vpnStarted())
        // Staying in the favourite app connects no second time.
        idle(1500)
        // vpnStarted drains the started-service queue, so this sees only starts after the first
        // connect.
        assertFalse(vpnStarted())
        // With a VPN connected, leaving the favourite and coming back must not start another.
        JobTestSupport.setVpnLevel(ConnectionStatus.LEVEL_CONNECTED)
        toFront("org.example.chat")
        idle(1000)
        toFront("org.example.browser")
        idle(2000)
        assertFalse(vpnStarted())
        service.destroy()
    }
}
