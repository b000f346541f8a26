/*
 * Exercises the server list opened from the launcher's location row through the shared Jobs
 * harness, which starts MainActivity, serves the backend and runs the VPN engine. Rows are clicked
 * by position. For a guest, row 0 connects directly, while rows 2 and 3 open a DialogWatch whose
 * buttons lead to a rewarded video, the paywall or the store. Started activities are drained from
 * the Robolectric shadow queue before a click, so single() sees only what that click started. A
 * valid trial account skips the dialog, and the last test checks the connected marker against
 * recycled rows.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogCongrations
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogWatch
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.DAY
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.background
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.current
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.waitFor
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** Job 9: the server list from the launcher; free and locked rows, DialogWatch and its choices, "become VIP". */
@RunWith(RobolectricTestRunner::class)
class ChooseLocationTest {
    /**
     * Created fresh in start and torn down in stop for each test.
     */
    private lateinit var jobs: Jobs

    @Before fun start() {
        jobs = Jobs()
        // A null prepare result means VpnService.prepare returns no consent intent, so connects
        // here need no consent answer.
        ShadowVpnService.setPrepareResult(null) // VPN consent given before
    }
    @After fun stop() = jobs.stop()

    /**
     * Returns both because the list replaces the launcher as the current fragment, while tests
     * still need the launcher's binding to check the connection.
     */
    private fun openList(): Pair<MainActivity, LauncherFragment> {
        val activity = jobs.startMain()
        val launcher = jobs.launcher(activity)
        launcher.binding.rlServerLocation.performClick()
        return activity to launcher
    }

    private fun watchDialog(activity: MainActivity, position: Int): DialogWatch {
        jobs.row(activity, position).performClick()
        // ShadowDialog keeps every dialog shown during the test, dismissed ones included, so last
        // picks the newest DialogWatch still showing.
        return ShadowDialog.getShownDialogs().last { it is DialogWatch && it.isShowing } as DialogWatch
    }

    /**
     * Pulls from the shadow's started-activity queue until nextStartedActivity returns null; each
     * call empties the queue, so the next call sees only new starts.
     */
    private fun startedActivities(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun connectedTo(activity: MainActivity, launcher: LauncherFragment, country: String) {
        // Waits for the launcher to be current again and for jobs.runEngine() to return true, then
        // for the ON label, and only then compares the connected country.
        waitFor { activity.current() === launcher && jobs.runEngine() }
        waitFor { launcher.binding.tvVpnState.text == "ON" }
        assertEquals(country, launcher.connectionInfo.location.value!!.country)
    }

    @Test
    fun lockedRowUnlocksByWatchingTheVideoAndConnects() {
        val (activity, launcher) = openList()
        // Watch plays the video; DialogCongrations follows, and its Continue button connects to
        // the unlocked row, Japan.
        watchDialog(activity, 2).findViewById<View>(R.id.btnWatch).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DialogCongrations }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinue).performClick()
        connectedTo(activity, launcher, "Japan")
    }

    @Test
    fun watchDialogGetAndRateChoicesAndBecomeVipByTrialState() {
        val (activity, _) = openList()
        // Called only for its effect: it clears the starts queued by opening the list.
        startedActivities(activity)
        watchDialog(activity, 3).findViewById<View>(R.id.btnGet).performClick()
        val paywall = startedActivities(activity).single()
        assertEquals(SubActivity::class.java.name, paywall.component!!.className)
        // The value extra is only compared with 5 here.
        assertEquals(5, paywall.getIntExtra("value", 0))

        val rate = watchDialog(activity, 3)
        // Rate closes the dialog, starts an ACTION_VIEW intent and sets RateSuccess; pausing and
        // resuming the activity stands in for returning from the store, after which
        // DialogCongrations shows.
        rate.findViewById<View>(R.id.btnRate).performClick()
        assertFalse(rate.isShowing)
        assertEquals(Intent.ACTION_VIEW, startedActivities(activity).single().action)
        assertTrue(MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, activity))
        jobs.main.pause().resume() // back from the store
        waitFor { (ShadowDialog.getLatestDialog() as? DialogCongrations)?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        // btnBecomeVip is on the list fragment; without FINISH_TRIAL it starts SubActivity, and
        // with FINISH_TRIAL set to true it starts DialogActivity.
        val becomeVip = activity.current()!!.view!!.findViewById<View>(R.id.btnBecomeVip)
        assertEquals(View.VISIBLE, becomeVip.visibility)
        becomeVip.performClick()
        assertEquals(SubActivity::class.java.name, startedActivities(activity).single().component!!.className)
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.FINISH_TRIAL, true, activity)
        becomeVip.performClick()
        assertEquals(DialogActivity::class.java.name, startedActivities(activity).single().component!!.className)
    }

    @Test
    fun validTrialAccountConnectsToALockedRowWithoutTheDialog() {
        // A sign-in stamped one DAY ago still counts as a trial, so the become-VIP button is
        // hidden and the locked Japan row connects without DialogWatch.
        jobs.signIn(System.currentTimeMillis() - DAY)
        val (activity, launcher) = openList()
        val row = jobs.row(activity, 2)
        assertEquals(View.GONE, activity.current()!!.view!!.findViewById<View>(R.id.btnBecomeVip).visibility)
        row.performClick()
        assertFalse(ShadowDialog.getShownDialogs().any { it is DialogWatch })
        connectedTo(activity, launcher, "Japan")
    }

    @Test
    fun connectedMarkerStaysOnItsRowWhenTheListScrolls() {
        val (activity, launcher) = openList()
        jobs.row(activity, 0).performClick()
        connectedTo(activity, launcher, "United States")
        // Twenty extra rows, x1 to x20, are inserted off the main thread so the list grows past
        // the screen and the RecyclerView must recycle row views.
        val more = (1..20).map { LocationEntity("x$it", "Country $it", "City $it", "flags/us.png", false, "x$it.ovpn", 50, false) }
        background { LocationRepository.getInstance(AppDatabase.getInstance(jobs.app).locationDao()).insertAll(more) }
        // Reopening the list after the connect shows the marker on row 0.
        launcher.binding.rlServerLocation.performClick()
        assertEquals(View.VISIBLE, jobs.row(activity, 0).findViewById<View>(R.id.llItemState).visibility)
        val list = activity.current()!!.view!!.findViewById<RecyclerView>(R.id.rvListCountry)
        // Twenty scrolls of 100 px move the list 2000 px; no attached row may then show the
        // marker, so no recycled view carries row 0's marker.
        repeat(20) { list.scrollBy(0, 100) }
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.llItemState).visibility == View.VISIBLE })
    }
}
