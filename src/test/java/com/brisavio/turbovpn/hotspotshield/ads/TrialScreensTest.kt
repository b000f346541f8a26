/*
 * Checks the trial screens: DialogOneDayActivity, DialogTimeOn, DialogTimeOff and DialogActivity.
 * dayDialog back-dates the timeday preference, and the day dialog picks its video and what
 * Continue does from that age. Accepting the free hour sets openVpn and schedules a daily AlarmOff
 * alarm. Until that alarm fires, Continue just closes; after it fires, Continue opens
 * DialogTimeOff. The tests read the played video's resource, preference flags, scheduled alarms,
 * analytics events and the queue of started activities.
 */
package com.brisavio.turbovpn.hotspotshield.ads

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.app
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.pay
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.plays
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogTimeOn
import com.brisavio.turbovpn.hotspotshield.ads.receiver.AlarmOff
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogOneDayActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogTimeOff
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The trial screens: the day dialog the launcher opens, its free-hour dialog, the time-off screen and the trial-end dialog. */
@RunWith(RobolectricTestRunner::class)
class TrialScreensTest {
    @After
    fun tearDown() = AppRun.reset()

    private fun flag(key: String) = MyPreferenceHelper.getBooleanValue(key, app)

    /**
     * One day is 86,400,000 ms, so 1.5 days puts timeday 129,600,000 ms before now.
     */
    private fun dayDialog(daysAgo: Double): DialogOneDayActivity {
        MyPreferenceHelper.putLongValue(MyPreferenceHelper.timeday, System.currentTimeMillis() - (daysAgo * 86_400_000).toLong(), app)
        return Robolectric.buildActivity(DialogOneDayActivity::class.java).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Takes the next start off the queue and gives null when nothing was started.
     */
    private fun next() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun launcherOpensDayDialogThatPlaysFirstDayVideo() {
        AppRun.startMain()
        val day = AppRun.open<DialogOneDayActivity>(shadowOf(app).nextStartedActivity).get()
        // A start from a fresh run should play the first-day video, and Continue should close the
        // dialog.
        assertTrue(plays(day.findViewById(R.id.videoView), R.raw.video0))
        day.click(R.id.btnContinue)
        assertTrue(day.isFinishing)
    }

    @Test
    fun dayCountPicksScreenAndFreeHourOffer() {
        // At a day and a half, the second-day video plays and Continue only closes the dialog.
        var day = dayDialog(1.5)
        assertTrue(plays(day.findViewById(R.id.videoView), R.raw.video0_d2))
        day.click(R.id.btnContinue)
        assertTrue(day.isFinishing)

        // From three days on, Continue offers DialogTimeOn; backing out of it closes everything
        // without setting openVpn.
        day = dayDialog(3.0)
        assertTrue(plays(day.findViewById(R.id.videoView), R.raw.video0_d3))
        day.click(R.id.btnContinue)
        var offer = ShadowDialog.getLatestDialog() as DialogTimeOn
        assertTrue(plays(offer.findViewById(R.id.videoView2), R.raw.turbo))
        offer.onBackPressed()
        assertTrue(day.isFinishing && !flag(MyPreferenceHelper.openVpn))

        day = dayDialog(3.0)
        day.click(R.id.btnContinue)
        offer = ShadowDialog.getLatestDialog() as DialogTimeOn
        // Accepting sets openVpn and clickEnjoy and schedules exactly one alarm, repeating daily,
        // aimed at AlarmOff.
        offer.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(day.isFinishing && flag(MyPreferenceHelper.openVpn) && flag(MyPreferenceHelper.clickEnjoy))
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(AlarmOff::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // While the free hour runs, Continue closes the dialog and starts nothing.
        day = dayDialog(3.0)
        day.click(R.id.btnContinue)
        assertTrue(day.isFinishing)
        assertNull(next())
        // Once the alarm has fired, the same Continue leads to DialogTimeOff.
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).fireAlarm(alarm)
        AppRun.idle()
        day = dayDialog(3.0)
        day.click(R.id.btnContinue)
        assertEquals(DialogTimeOff::class.java.name, next())
    }

    @Test
    fun timeOffTryEndsUnpaidAndGoesHome() {
        // openVpn is preset so the test can see DialogTimeOff clear it on opening.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.openVpn, true, app)
        val off = AppRun.open<DialogTimeOff>(Intent(app, DialogTimeOff::class.java))
        assertFalse(flag(MyPreferenceHelper.openVpn))
        // btnTime leaves the screen open; btnSee tries a purchase that fails unpaid, then closes
        // and starts MainActivity.
        off.get().click(R.id.btnTime)
        assertFalse(off.get().isFinishing)
        off.get().click(R.id.btnSee)
        AppRun.idle()
        off.pause().resume()
        assertEquals("FREE", pay())
        assertTrue(off.get().isFinishing)
        assertEquals(MainActivity::class.java.name, next())

        // A plain start followed by btnExit only closes the screen.
        val exit = Robolectric.buildActivity(DialogTimeOff::class.java).setup().get()
        exit.click(R.id.btnExit)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun trialEndDialogFromCountryListBuysYearlyProduct() {
        // With FINISH_TRIAL set, Become VIP is expected to open DialogActivity.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.FINISH_TRIAL, true, app)
        val main = AppRun.startMain()
        next() // the day dialog the launcher opens for an unpaid user
        main.findViewById<View>(R.id.rlServerLocation).performClick()
        AppRun.waitFor { main.findViewById<View>(R.id.btnBecomeVip) != null }
        main.findViewById<View>(R.id.btnBecomeVip).performClick()
        val dialog = AppRun.open<DialogActivity>(shadowOf(main).nextStartedActivity)
        // With no purchase owned, Continue fails: PAY stays FREE, the dialog stays open and
        // dialog_buyfail is logged.
        dialog.get().click(R.id.btnContinue)
        AppRun.idle()
        dialog.pause().resume()
        assertEquals("FREE", pay())
        assertFalse(dialog.get().isFinishing)
        assertTrue("dialog_buyfail" in AppRun.events())

        // Once the yearly product is owned, the same button writes PAY and closes the dialog.
        IabHelper.grantPurchaseForTest("vpn_premium_year")
        dialog.get().click(R.id.btnContinue)
        AppRun.idle()
        dialog.pause().resume()
        assertEquals("PAY", pay())
        assertTrue(dialog.get().isFinishing)
    }
}
