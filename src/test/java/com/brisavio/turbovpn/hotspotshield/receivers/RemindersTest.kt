/*
 * Covers two reminder flows that run when MainActivity starts against a local backend. After a
 * trial has ended, a later launch schedules two daily AlarmRelaxReceiver alarms, which notify.
 * After three days of use, the offer screen grants a free hour, and an AlarmOff alarm ends it.
 * Alarms are found in the shadow AlarmManager by the receiver class of their PendingIntent, and
 * firing one means sending that PendingIntent and idling. setUp starts the backend and grants the
 * battery exemption, and tearDown undoes both around JobTestSupport.reset.
 */
package com.brisavio.turbovpn.hotspotshield.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.View
import backend.BackendServer
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogTimeOn
import com.brisavio.turbovpn.hotspotshield.ads.receiver.AlarmOff
import com.brisavio.turbovpn.hotspotshield.ads.receiver.AlarmRelaxReceiver
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogOneDayActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogTimeOff
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport
import com.brisavio.turbovpn.hotspotshield.services.JobTestSupport.idle
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.OpenVPNService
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
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Reminders: LoadingFragment's daily AlarmRelaxReceiver alarms once the trial has ended; the free hour AlarmOff ends. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds, 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        JobTestSupport.reset()
        server = BackendServer.start(0)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        JobTestSupport.reset()
    }

    /**
     * setup() takes the activity through create, start and resume; the 4-second idle lets its
     * startup tasks and network calls finish.
     */
    private fun launchMain() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .setup().get().also { idle(4000) }

    /**
     * Matches by the component class in each alarm PendingIntent's saved intent.
     */
    private fun alarms(receiver: Class<*>) = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    @Test
    fun trialEndedSetsDailyRemindersOnceAndTheyNotify() {
        // Creates a user and stores an account that started four days ago, which the app is
        // expected to treat as a finished trial.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("trial@example.com", "secret1").result!!.user!!.uid
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(AccountSignIn(System.currentTimeMillis() - 4 * day))
        launchMain()
        // The first launch only records FINISH_TRIAL; no reminder is scheduled yet.
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.FINISH_TRIAL, app))
        assertTrue(alarms(AlarmRelaxReceiver::class.java).isEmpty())

        launchMain()
        val now = System.currentTimeMillis()
        val reminders = alarms(AlarmRelaxReceiver::class.java)
        // Reads each trigger time's hour in the default time zone: one alarm at 10 and one at 20.
        assertEquals(listOf(10, 20), reminders.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }[Calendar.HOUR_OF_DAY] }.sorted())
        reminders.forEach {
            // Each alarm is due within the next day, with a minute of slack for elapsed time. Each
            // repeats every day as RTC, which does not wake the device.
            assertTrue(it.triggerAtTime in now - 60000..now + day)
            assertEquals(listOf(AlarmManager.RTC.toLong(), day), listOf(it.type.toLong(), it.interval))
        }
        launchMain()
        // A third launch still leaves exactly two, so the reminders are not added again.
        assertEquals(2, alarms(AlarmRelaxReceiver::class.java).size)

        // Firing a reminder must post one notification with the trial_end text that opens
        // SubActivity.
        reminders[0].operation!!.send()
        idle(200)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.trial_end), shadowOf(shown).contentText)
        assertEquals(SubActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun freeHourTakenOnTheThirdDayEndsWithAlarmOff() {
        // First opened three days ago, before the trial prompt ever offered the free hour.
        MyPreferenceHelper.putLongValue(MyPreferenceHelper.timeday, System.currentTimeMillis() - 3 * day, app)
        // With checktimeday set and the first opening three days back, the first activity
        // MainActivity starts must be the offer screen.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.checktimeday, true, app)
        val main = launchMain()
        val offer = shadowOf(main).nextStartedActivity
        assertEquals(DialogOneDayActivity::class.java.name, offer.component!!.className)
        val screen = Robolectric.buildActivity(DialogOneDayActivity::class.java, offer).setup().get()
        screen.findViewById<View>(R.id.btnContinue)!!.performClick()
        // The offer's continue button opens a DialogTimeOn. Its own continue closes the offer
        // screen and sets openVpn.
        val timeOn = ShadowDialog.getLatestDialog() as DialogTimeOn
        timeOn.findViewById<View>(R.id.btnContinue)!!.performClick()
        assertTrue(screen.isFinishing)
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.openVpn, app))

        val off = alarms(AlarmOff::class.java).single()
        // AlarmOff must be due between 70 and 75 minutes from now.
        assertTrue(off.triggerAtTime - System.currentTimeMillis() in 70 * 60000L..75 * 60000L)
        // Firing it must clear openVpn.
        off.operation!!.send()
        idle(200)
        assertFalse(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.openVpn, app))

        // The free hour is offered once: the next opening goes on to the time-off screen.
        val again = Robolectric.buildActivity(DialogOneDayActivity::class.java, offer).setup().get()
        // Rebuilt from the same offer intent; this time continue goes straight to DialogTimeOff.
        again.findViewById<View>(R.id.btnContinue)!!.performClick()
        assertEquals(DialogTimeOff::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
