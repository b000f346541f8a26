/*
 * Checks the rating dialog and the interstitials. connect drives the country list until the VPN is
 * active, granting the system consent when it is asked for and handing the start request to
 * AppRun.vpn. The connectSuccess counter is preset to 2 in the first test, so that test's connect
 * is the third one. isAd recognises an interstitial as a showing dialog whose content begins with
 * a TextView reading "Ad". started drains the queue of started activities, so each check sees only
 * the starts made since the last drain.
 */
package com.brisavio.turbovpn.hotspotshield.ads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.app
import com.brisavio.turbovpn.hotspotshield.ads.dialog.RateDialog
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestFragment
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** The rating prompt every third connect, and the interstitials on disconnect and after a speed test. */
@RunWith(RobolectricTestRunner::class)
class RateAndAdsTest {
    @After
    fun tearDown() = AppRun.reset()

    /**
     * nextStartedActivity gives null once the queue is empty, and that null ends the sequence.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    private fun isAd(dialog: Dialog?) = dialog != null && dialog.isShowing && (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
        .getChildAt(0).let { it is TextView && it.text == "Ad" }

    /** Picks the first (free) row of the country list and grants the VPN consent, as a user does. */
    private fun connect(main: MainActivity) {
        main.findViewById<View>(R.id.rlServerLocation).performClick()
        AppRun.waitFor { (main.findViewById<RecyclerView>(R.id.rvListCountry)?.childCount ?: 0) > 0 }
        // The counter is read before the click, so the wait below can end on whichever comes
        // first: a consent request or the counter rising.
        val count = MyPreferenceHelper.getInt(MyPreferenceHelper.connectSuccess, app)
        main.findViewById<RecyclerView>(R.id.rvListCountry).getChildAt(0).performClick()
        AppRun.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null || MyPreferenceHelper.getInt(MyPreferenceHelper.connectSuccess, app) > count }
        shadowOf(main).nextStartedActivityForResult?.let { // the system's VPN consent screen, the first time
            // With a null prepare result, later VpnService.prepare calls report that consent is
            // already given.
            ShadowVpnService.setPrepareResult(null)
            shadowOf(main).receiveResult(it.intent, Activity.RESULT_OK, null)
            AppRun.idle()
        }
        // The latest started-service intent that carries a profile UUID is the connect request. It
        // is passed straight to the service that startMain built; last throws if no such intent
        // was queued.
        val start = generateSequence { shadowOf(app).nextStartedService }.last { it.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID) }
        AppRun.vpn.onStartCommand(start, 0, 1)
        AppRun.waitFor { VpnStatus.isVPNActive() && main.launcherFragment!!.isResumed }
    }

    @Test
    fun thirdConnectAsksForRatingAndHighStarsOpenStore() {
        // A count of 2 makes the connect below the third successful one, which should bring up the
        // rating dialog.
        MyPreferenceHelper.setInt(MyPreferenceHelper.connectSuccess, 2, app)
        val main = AppRun.startMain()
        connect(main)
        val rate = latestDialog() as RateDialog
        assertTrue(rate.isShowing)
        // Five stars should close the dialog, set RateSuccess and open the store page for this
        // package.
        rate.findViewById<View>(R.id.imgStar5).performClick()
        assertFalse(rate.isShowing)
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, app))
        assertTrue(started().any { it.action == Intent.ACTION_VIEW && it.data == Uri.parse("market://details?id=" + app.packageName) })
    }

    @Test
    fun starsBelowFourOnlyClose() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each of these buttons gets a fresh dialog, and each is expected only to close it.
        for (id in listOf(R.id.imgStar1, R.id.imgStar2, R.id.imgStar3, R.id.txtMaybe)) {
            val rate = RateDialog(host).apply { show() }
            rate.findViewById<View>(id).performClick()
            assertFalse(rate.isShowing)
        }
        assertTrue(started().isEmpty())
        assertFalse(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, app))
        // Four stars is the lowest choice that opens the store; single also checks that exactly
        // one activity was started.
        RateDialog(host).apply { show() }.findViewById<View>(R.id.imgStar4).performClick()
        assertEquals(Uri.parse("market://details?id=" + app.packageName), started().single().data)
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, app))
    }

    @Test
    fun disconnectShowsInterstitialOnlyAfterAMinute() {
        val main = AppRun.startMain()
        connect(main)
        assertTrue(isAd(latestDialog())) // the country list's own interstitial for the free row; no rating on the first connect
        latestDialog()!!.dismiss()
        // The first session lasts well under a minute, so disconnecting should not show a new
        // dialog, and the dismissed ad stays hidden.
        main.findViewById<View>(R.id.ivTurnOnOff).performClick()
        AppRun.waitFor { !VpnStatus.isVPNActive() }
        assertFalse(latestDialog()!!.isShowing)

        connect(main)
        latestDialog()!!.dismiss()
        // Back-dating the start by 61 seconds makes the session a minute long; the dissConnect
        // flag is awaited before disconnecting.
        main.launcherFragment!!.connectionInfo.startTime.value = System.currentTimeMillis() - 61_000 // a session of a minute
        AppRun.waitFor { MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.dissConnect, app) }
        // The dialog is remembered so the wait ends only once a different one appears.
        val before = latestDialog()
        main.findViewById<View>(R.id.ivTurnOnOff).performClick()
        AppRun.waitFor { !VpnStatus.isVPNActive() && latestDialog() !== before }
        assertTrue(isAd(latestDialog()))
    }

    @Test
    fun speedTestResultsComeWithInterstitial() {
        val main = AppRun.startMain()
        val before = latestDialog()
        // Opening the speed test should bring up a new dialog that is an interstitial.
        main.findViewById<View>(R.id.llSpeedTest).performClick()
        AppRun.waitFor { main.supportFragmentManager.fragments.any { it is SpeedTestFragment } }
        AppRun.idle()
        assertNotSame(before, latestDialog())
        assertTrue(isAd(latestDialog()))
    }
}
