/*
 * Checks the paywall SubActivity, with a first panel and an offer panel (main2). The "value" extra
 * picks the starting panel: the tests expect 5 to open on main2 and the default 0 on the first
 * panel. buy clicks a button, then pauses and resumes the controller so the activity handles the
 * purchase outcome. The Firebase event names are taken from the log to check the order of tries
 * and failures. leftForMain requires the activity to be finishing and MainActivity to be the next
 * start.
 */
package com.brisavio.turbovpn.hotspotshield.ads

import android.content.Intent
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.app
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.pay
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.plays
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The paywall: its two panels, close and back, and the purchase flow each button starts through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubActivityTest {
    @After
    fun tearDown() = AppRun.reset()

    private fun open(value: Int = 0) = AppRun.open<SubActivity>(Intent(app, SubActivity::class.java).putExtra("value", value))

    /** Clicks a button; the store's purchase screen covers the paywall and, closed, resumes it. */
    private fun buy(sub: ActivityController<SubActivity>, id: Int) {
        // Idling lets the purchase request run; pausing and resuming then replays the return from
        // the store screen, which is where the result is checked.
        sub.get().findViewById<View>(id).performClick()
        AppRun.idle()
        sub.pause().resume()
    }

    private fun SubActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * This takes the next start off the queue, so it can be asserted only once per exit.
     */
    private fun SubActivity.leftForMain() = isFinishing && shadowOf(app).nextStartedActivity.component!!.className == MainActivity::class.java.name

    @Test
    fun becomeVipOpensPaywallWhosePurchasesEndUnpaid() {
        val main = AppRun.startMain()
        // Drops the launcher's day dialog from the queue so the next read is the paywall.
        shadowOf(app).nextStartedActivity // the day dialog the launcher opens for an unpaid user
        main.findViewById<View>(R.id.rlServerLocation).performClick()
        AppRun.waitFor { main.findViewById<View>(R.id.btnBecomeVip) != null }
        main.findViewById<View>(R.id.btnBecomeVip).performClick()
        val sub = AppRun.open<SubActivity>(shadowOf(main).nextStartedActivity)
        assertTrue(plays(sub.get().findViewById(R.id.videoView), R.raw.video_intro))

        // With nothing granted each purchase fails and PAY stays FREE. A failed buy on the first
        // panel switches to main2, and a failed trial hides main2.
        buy(sub, R.id.lnBuyNow)
        assertEquals("FREE", pay())
        assertTrue(sub.get().shows(R.id.main2))
        assertTrue(plays(sub.get().findViewById(R.id.videoView2), R.raw.video_intro_2))
        buy(sub, R.id.btnTrial)
        assertEquals("FREE", pay())
        assertFalse(sub.get().shows(R.id.main2))
        // Only events starting with "sub" are kept; the order is try then fail for each panel.
        assertEquals(listOf("sub1_1_try", "sub1_1_buy_fail", "sub1_2_try", "sub1_2_try_fail"), AppRun.events().filter { it.startsWith("sub") })
        sub.get().findViewById<View>(R.id.text_cancel).performClick()
        assertTrue(sub.get().leftForMain())
    }

    @Test
    fun eachButtonBuysItsRemoteConfigProduct() {
        // With the monthly product owned, txtPurchase on the first panel still fails and moves to
        // main2, while lnBuyNow there gets PAY.
        var sub = open()
        IabHelper.grantPurchaseForTest("vpn_premium_month")
        buy(sub, R.id.txtPurchase)
        assertEquals("FREE", pay())
        assertTrue(sub.get().shows(R.id.main2))
        buy(sub, R.id.lnBuyNow)
        assertEquals("PAY", pay())
        assertTrue(sub.get().leftForMain())

        IabHelper.clearPurchasesForTest()
        sub = open()
        // With the yearly product owned, txtPurchase gets PAY and also stores "success" under
        // checkClickPay.
        IabHelper.grantPurchaseForTest("vpn_premium_year")
        buy(sub, R.id.txtPurchase)
        assertEquals("PAY", pay())
        assertTrue(sub.get().leftForMain())
        assertEquals("success", MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, app))

        IabHelper.clearPurchasesForTest()
        // Opened on main2, btnTrial with the yearly trial owned should write TRIAL and set the
        // tried flag.
        sub = open(5)
        IabHelper.grantPurchaseForTest("vpn_premium_year_trial")
        buy(sub, R.id.btnTrial)
        assertEquals("TRIAL", pay())
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.tried, app))
        assertTrue(sub.get().leftForMain())
    }

    @Test
    fun closeShowsOfferOnceThenLeaves() {
        var sub = open()
        assertFalse(sub.get().shows(R.id.imgCancel))
        // The close icon stays hidden until ten seconds of main-looper time have passed; idleFor
        // moves that clock forward.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(sub.get().shows(R.id.imgCancel))
        // The first close shows the offer instead of leaving; the second close leaves.
        sub.get().findViewById<View>(R.id.imgCancel).performClick()
        assertTrue(sub.get().shows(R.id.main2))
        assertFalse(sub.get().isFinishing)
        sub.get().findViewById<View>(R.id.imgCancel).performClick()
        assertTrue(sub.get().leftForMain())

        sub = open()
        // Back leaves at once, without the offer.
        sub.get().onBackPressed()
        assertTrue(sub.get().leftForMain())

        // Opened straight on the offer, its own cancel leaves.
        sub = open(5)
        assertTrue(sub.get().shows(R.id.main2))
        sub.get().findViewById<View>(R.id.text_cancel_2).performClick()
        assertTrue(sub.get().leftForMain())
    }
}
