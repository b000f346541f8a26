/*
 * Robolectric tests that start the speed test from the launcher screen using helpers inherited
 * from HomeJobTest. Each test opens the home screen, joins or drops a network, and then checks the
 * shown texts, the shown dialog or a view model shared through the activity. Result values are
 * read by finding a label in the screen's text list and taking the entry right after it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.ViewModelProviders
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.HomeJobTest
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SpeedTestJobTest : HomeJobTest() {

    @Test
    fun measuresThenConnectsToAPremiumServer() {
        val launcher = home()
        // The 72 passed here comes back as the "72 Mbps" Wi-Fi result asserted below.
        joinWifi("Office", true, 72)
        val connected = connectThroughSpeedTest(launcher, 1, results = { screen ->
            val texts = screen.texts()
            val (ping, wifi, download, upload) = listOf("Ping", "Wi-Fi", "Download", "Upload").map { texts[texts.indexOf(it) + 1] }
            assertTrue(ping, ping.matches(Regex("\\d+ ms")))
            assertEquals("72 Mbps", wifi)
            // jspeedtest's download from the backend replacement; the upload shows the same measure
            assertTrue(download, download.matches(Regex("[\\d.,]+ Mbps")) && !download.startsWith("0 "))
            assertEquals(download, upload)
        }, servers = { rows ->
            // From Room as the loading screen stored them, ordered by the pingSpeed column
            assertEquals(listOf("United States", "United Kingdom", "Germany", "Japan"), rows.map { it.texts()[0] })
        })
        // The argument 1 lines up with "United Kingdom", the second entry in the asserted row
        // order, so the connected location is expected to be gb-london.
        assertEquals("gb-london", connected.connectionInfo.location.value!!.id)
    }

    @Test
    fun withoutNetworkTheTestDoesNotStart() {
        val launcher = home()
        dropNetwork()
        // With no network, tapping the entry leaves the launcher on screen and only raises an
        // AlertErrorDialog.
        launcher.binding.llSpeedTest.performClick()
        idle()
        assertTrue(current is LauncherFragment)
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert is AlertErrorDialog && alert.isShowing)
    }

    @Test
    fun aFailedDownloadStillOpensTheResults() {
        val launcher = home()
        joinWifi("Office", true, 72)
        // Swapping the /speedtest/ path segment for /missing/ sends the download to a path that
        // fails; this needs the property to be set already, or replace is called on null.
        System.setProperty("backend.speedtest.url", System.getProperty("backend.speedtest.url").replace("/speedtest/", "/missing/"))
        launcher.binding.llSpeedTest.performClick()
        waitFor { current is SpeedTestFragment }
        idle()
        val texts = current!!.view!!.texts()
        assertEquals("72 Mbps", texts[texts.indexOf("Wi-Fi") + 1])
        // A failed download leaves its value empty, while the Wi-Fi value still shows.
        assertEquals("", texts[texts.indexOf("Download") + 1])
    }

    @Test
    fun leavingTheResultsLetsGoOfTheSharedMeasures() {
        val launcher = home()
        joinWifi("Office", true, 72)
        // Taken from the activity's provider before the test starts, so this is the same instance
        // any fragment gets for this class from that activity.
        val shared = ViewModelProviders.of(activity).get(SpeedTestPrepareViewModel::class.java)
        launcher.binding.llSpeedTest.performClick()
        waitFor { current is SpeedTestFragment }
        idle()
        current!!.view!!.findViewById<View>(R.id.imgBackFgSpeedTest).performClick()
        waitFor { current is LauncherFragment }
        idle()
        // Going back must remove every observer the results screen put on ping.
        assertFalse(shared.ping.hasObservers())
    }
}
