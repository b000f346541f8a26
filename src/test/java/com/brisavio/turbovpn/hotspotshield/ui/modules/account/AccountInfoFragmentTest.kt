/*
 * Tests the account screen at SDK 35 on a 360x800 dp screen, building on SignedInTest. Each test
 * first calls signIn, which seeds the auth user, the users record, the backend devices and Room;
 * openAccount then goes from splash to the launcher and the account screen. The tests check the
 * email and plan panels, the device list (taken from the backend or from Room when the backend is
 * down), and deleting a device through its confirm dialog. They also cover full log-out and
 * leaving during a delete, and one guest test shows that the account icon sends a guest back to
 * sign-in.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.io.FileReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h800dp")
class AccountInfoFragmentTest : SignedInTest() {
    /**
     * Builds a new premium record on each access, with time 0.
     */
    private val premium get() = AccountSignIn(0L).apply { isPremium = true }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Only the rows the RecyclerView has laid out, which is enough for these short lists.
     */
    private fun rows(root: View): List<View> {
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerDevice)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(root: View) = rows(root).map { it.text(R.id.mTextNameDevice) }

    /**
     * Runs off the main thread through background, and use closes the cursor; rows come back
     * sorted by model.
     */
    private fun roomNames() = background {
        AppDatabase.getInstance(app).query("SELECT model FROM devices ORDER BY model", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    @Test
    fun accountShowsEmailPlanAndDevicesFromBackendIntoRoom() {
        // The backend gets Tablet, then TV, then this phone, and Room holds those three.
        signIn("ann@example.com", "secret1", premium, device("tab-1", "Tablet"), device("tv-2", "TV"))
        // A device added after this phone signed in: Room does not hold it yet.
        background { ApiUtils.createAccountService().updateMobileClientAccount(AccountDTO(Account(uid), device("pc-3", "Laptop"))).execute() }
        val root = openAccount().let { accountFragment(it)!!.view!! }

        assertEquals("ann@example.com", root.text(R.id.mTextEmail))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.mPremiumAccount).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.mTrailAccount).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.mLayoutUpgrade).visibility)
        // Four rows: this phone plus Tablet, TV and the Laptop added at 316.
        waitUntil("devices from the backend") { names(root).size == 4 }
        // Rows shown over a limit of 5.
        assertEquals("(4/5)", root.text(R.id.numberDevice))
        assertEquals(listOf("This phone", "Tablet", "TV", "Laptop"), names(root))
        // This phone's row has no delete icon; the others do.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows(root).take(2).map { it.findViewById<View>(R.id.mImgDelete).visibility })
        // With SQLite's default binary order, uppercase "TV" sorts before "Tablet" because 'V'
        // comes before 'a'.
        waitUntil("Room rewritten") { roomNames() == listOf("Laptop", "TV", "Tablet", "This phone") }
    }

    @Test
    fun devicesComeFromRoomWhileTheBackendIsDown() {
        signIn("ann@example.com", "secret1", premium, device("tab-1", "Tablet"))
        // The backend stops after the launcher is ready but before the tap, so only Room (this
        // phone and Tablet from signIn) can fill the list.
        val root = openAccount { server.stop(0) }.let { accountFragment(it)!!.view!! }
        waitUntil("devices from Room") { names(root).size == 2 }
        assertEquals(listOf("This phone", "Tablet"), names(root))
        assertEquals("(2/5)", root.text(R.id.numberDevice))
    }

    @Test
    fun planPanelFollowsTheTrialClock() {
        // The trial began one hour ago, so the trial panel shows.
        signIn("bob@example.com", "secret2", AccountSignIn(System.currentTimeMillis() - 3600_000L))
        val main = openAccount()
        var root = accountFragment(main)!!.view!!
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.mTrailAccount).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.mFreeAccount).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.mLayoutUpgrade).visibility)

        // Four days later the trial is over: the record's start moves back, MainActivity's listener takes it.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("startTime")
            .setValue(System.currentTimeMillis() - 4 * 86400_000L)
        // Going back and reopening rebuilds the fragment, so it reads the record after the change.
        root.findViewById<View>(R.id.mImgBack).performClick()
        waitUntil("launcher") { main.launcherFragment?.view != null && accountFragment(main) == null }
        main.findViewById<View>(R.id.ivUserInfo)!!.performClick()
        waitUntil("account screen") { accountFragment(main)?.view != null }
        root = accountFragment(main)!!.view!!
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.mFreeAccount).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.mLayoutUpgrade).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.mTrailAccount).visibility)
    }

    @Test
    fun guestTappingTheAccountIconGoesToSignIn() {
        // No signIn here, so the splash shows sign-in; closing it starts MainActivity as a guest.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("sign-in screen") { splash.findViewById<View>(R.id.ivCloseSignIn) != null }
        splash.findViewById<View>(R.id.ivCloseSignIn)!!.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil("launcher") { main.launcherFragment?.view != null }
        main.findViewById<View>(R.id.ivUserInfo)!!.performClick()
        // For a guest, the account icon starts SplashActivity and finishes MainActivity, as the
        // next line checks.
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun remoteLogOutRemovesTheDeviceAndAFailedOneSaysSo() {
        signIn("ann@example.com", "secret1", premium, device("tab-1", "Tablet"), device("tv-2", "TV"))
        val root = openAccount().let { accountFragment(it)!!.view!! }
        waitUntil("devices") { names(root).size == 3 }

        // Row 1 is Tablet; this phone's row has no delete icon.
        rows(root)[1].findViewById<View>(R.id.mImgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAgreeAlertDialog).performClick()
        waitUntil("removed") { names(root) == listOf("This phone", "TV") }
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        assertEquals("(2/5)", root.text(R.id.numberDevice))
        // Compared as sets because the backend's order is not under test.
        assertEquals(setOf("This phone", "TV"), backendDevices().map { it.model }.toSet())

        // Cancel keeps the device; a delete that cannot reach the backend shows its message.
        rows(root)[1].findViewById<View>(R.id.mImgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancelAlertDialog).performClick()
        // Stopped after the cancel, so only the next agreed delete meets an unreachable backend.
        server.stop(0)
        rows(root)[1].findViewById<View>(R.id.mImgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAgreeAlertDialog).performClick()
        waitUntil("failure message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.delete_device_failed) }
        // A failed delete leaves the list as it was.
        assertEquals(listOf("This phone", "TV"), names(root))
    }

    @Test
    fun logOutDisconnectsSignsOutDeletesThisDeviceAndReturnsToSplash() {
        signIn("ann@example.com", "secret1", premium, device("tab-1", "Tablet"))
        val main = openAccount()
        // A connection is up, as the connect job leaves it.
        val profile = ConfigParser().apply { parseConfig(FileReader("stubs/backend/ovpn/de-frankfurt.ovpn")) }.convertProfile()
        ProfileManager.setTemporaryProfile(app, profile)
        vpn.onStartCommand(android.content.Intent(app, OpenVPNService::class.java)
            .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.uuidString), 0, 1)
        waitUntil("connected") { VpnStatus.isVPNActive() }

        accountFragment(main)!!.view!!.findViewById<View>(R.id.mImgExit).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("back to sign-in") { main.isFinishing }
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Log-out must leave the VPN inactive, the auth user and stored sign-in cleared, and only
        // the other device at the backend.
        assertFalse(VpnStatus.isVPNActive())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(AccountUtils.getAccountSignIn())
        // The default is true, so a missing key fails the check instead of passing.
        assertEquals(false, PrefUtils.getInstance(app).getBoolean("is_login", true))
        assertEquals(listOf("Tablet"), backendDevices().map { it.model })
    }

    @Test
    fun leavingBeforeARemoteLogOutCompletesKeepsTheAppRunning() {
        signIn("ann@example.com", "secret1", premium, device("tab-1", "Tablet"))
        val main = openAccount()
        val root = accountFragment(main)!!.view!!
        waitUntil("devices") { names(root).size == 2 }
        rows(root)[1].findViewById<View>(R.id.mImgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAgreeAlertDialog).performClick()
        // Back is pressed right after agreeing, while the delete is still in flight.
        main.onBackPressed()
        waitUntil("removed at the backend") { backendDevices().map { it.model } == listOf("This phone") }
        // Twenty more looper rounds let any late callback reach the detached fragment; the test
        // passes only if nothing in them throws.
        repeat(20) { idle(); Thread.sleep(10) }
        assertNull(accountFragment(main))
    }

    @Test
    fun logOutWithNoStoredAccountSignsOut() {
        signIn("ann@example.com", "secret1", premium)
        // The stored ACCOUNT is blanked, so log-out has no stored account to read and must still
        // sign the user out.
        PrefUtils.getInstance(app).putString("ACCOUNT", "")
        val main = openAccount()
        accountFragment(main)!!.view!!.findViewById<View>(R.id.mImgExit).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("back to sign-in") { main.isFinishing }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
