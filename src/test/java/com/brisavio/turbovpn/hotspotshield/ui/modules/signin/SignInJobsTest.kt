/*
 * Runs the sign-in, sign-up, reset and skip flows of SplashActivity against the local backend
 * server and Firebase Auth and Database. setUp starts the backend on port 0, clears static
 * singletons and gives the device an ANDROID_ID; tearDown stops the server and clears them again.
 * Helpers fill the views, click and idle the main looper, and await polls for results posted from
 * background work. Checks read the backend's account over HTTP, the users/{uid} database record,
 * prefs, Room's device rows and the latest toast or dialog.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoadingDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device
import com.brisavio.turbovpn.hotspotshield.ui.modules.resetpass.ResetFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Clears the statics before the first use too, since an earlier test class in the same
        // process may have filled them.
        resetStatics()
        // A device always has an ANDROID_ID (the app's device id); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
    }

    @After
    fun tearDown() {
        server.stop(0)
        resetStatics()
    }

    /** The singletons the sign-in code fills keep the last test's Application otherwise. */
    private fun resetStatics() {
        AccountUtils.setAccountSignIn(null)
        (instance(AppDatabase::class.java).get(null) as AppDatabase?)?.close()
        // With the instance fields null, the next getInstance builds them again over this test's
        // Application.
        listOf(AppDatabase::class.java, DeviceRepository::class.java, PrefUtils::class.java).forEach { instance(it).set(null, null) }
    }

    private fun instance(type: Class<*>) = type.getDeclaredField("instance").apply { isAccessible = true }

    /**
     * Idles the main looper before each check so that results posted from background threads are
     * delivered. 500 rounds with 20 ms sleeps give about ten seconds before failing.
     */
    private fun await(what: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * setup runs the activity up to resumed; the extra idle runs what was posted during those
     * steps.
     */
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)

    /**
     * The TabLayout's first child is the strip holding one view per tab, so the child at position
     * is that tab.
     */
    private fun Activity.tab(position: Int) {
        (view<TabLayout>(R.id.mTabLayout).getChildAt(0) as ViewGroup).getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.page() = view<ViewPager>(R.id.mViewPager).currentItem

    /**
     * confirm defaults to the password, so only the mismatch case passes it.
     */
    private fun Activity.signUp(email: String, pass: String, confirm: String = pass) {
        tab(1)
        view<EditText>(R.id.edtEmailSignUp).setText(email)
        view<EditText>(R.id.edtPassSignUp).setText(pass)
        view<EditText>(R.id.edt_cf_pass_sign_up).setText(confirm)
        view<View>(R.id.rllSignUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.signIn(email: String, pass: String) {
        tab(0)
        view<EditText>(R.id.edtEmailSignIn).setText(email)
        view<EditText>(R.id.edtPassSignIn).setText(pass)
        // The sign-in button is the first child of footerLayout.
        view<ViewGroup>(R.id.footerLayout).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks "Forgot password?", the text just above the sign-in button. */
    private fun Activity.forgotPass() {
        val footer = view<ViewGroup>(R.id.footerLayout)
        (footer.parent as ViewGroup).run { getChildAt(indexOfChild(footer) - 1) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs up through the app's sign-up tab and waits until it has gone back to the sign-in tab. */
    private fun Activity.newAccount(email: String, pass: String) {
        signUp(email, pass)
        // A successful sign-up moves the pager back to page 0, so that page marks the end of the
        // flow.
        await { page() == 0 }
    }

    /**
     * Each call consumes one started activity; it returns null when none is left.
     */
    private fun Activity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    private fun uid(email: String, pass: String): String {
        val auth = FirebaseAuth.getInstance()
        // Signs in only to learn the uid, then signs out so later checks of currentUser stay null.
        // result is read at once, without waiting on the task.
        return auth.signInWithEmailAndPassword(email, pass).result!!.user.uid.also { auth.signOut() }
    }

    /**
     * Reads the account from backend.url + "accounts/" + uid and parses it with Gson.
     */
    private fun backendAccount(uid: String): Account =
        Gson().fromJson(URL(System.getProperty("backend.url") + "accounts/" + uid).readText(), Account::class.java)

    private fun record(uid: String): AccountSignIn? {
        var done = false
        var value: AccountSignIn? = null
        // A one-off read of users/{uid}: value is null when no record exists. onCancelled never
        // sets done, so await fails in that case.
        FirebaseDatabase.getInstance().getReference("users").child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) {
                value = if (data.exists()) data.getValue(AccountSignIn::class.java) else null
                done = true
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        await { done }
        return value
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun text(id: Int) = app.getString(id)

    @Test
    fun startShowsSignInAndSignUpTabs() {
        val splash = launch()
        // Also checks the value the config holds for buy_year once the app has started.
        assertEquals("vpn_premium_year", FbConfigs.getInstance().config.getString("buy_year"))
        val tabs = splash.view<TabLayout>(R.id.mTabLayout)
        assertEquals(listOf("SIGN IN", "SIGN UP"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, splash.page())
        splash.tab(1)
        assertEquals(1, splash.page())
        assertEquals(View.VISIBLE, splash.view<View>(R.id.mLayoutSignUp).visibility)
        assertEquals(View.GONE, splash.view<View>(R.id.mLayoutSignIn).visibility)
        splash.tab(0)
        assertEquals(View.VISIBLE, splash.view<View>(R.id.mLayoutSignIn).visibility)
    }

    @Test
    fun signUpCreatesAccountsAndReturnsToSignIn() {
        val splash = launch()
        // A confirmation that doesn't match shows the confirm error and creates no user.
        splash.signUp("first.user@example.com", "secret1", "secret2")
        assertEquals(View.VISIBLE, splash.view<View>(R.id.lnl_error_confirm).visibility)
        assertNull(FirebaseAuth.getInstance().currentUser)
        splash.view<EditText>(R.id.edt_cf_pass_sign_up).setText("secret1")
        splash.view<View>(R.id.rllSignUp).performClick()
        await { splash.page() == 0 }
        assertEquals(text(R.string.send_confirm_mail), toast())
        // After sign-up the app asks for mail confirmation and leaves no user signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The confirm field is cleared for the next sign-up.
        assertEquals("", splash.view<EditText>(R.id.edt_cf_pass_sign_up).text.toString())
        splash.newAccount("second.user@example.com", "secret2")

        val uids = listOf(uid("first.user@example.com", "secret1"), uid("second.user@example.com", "secret2"))
        // Each sign-up made a distinct user.
        assertEquals(2, uids.toSet().size)
        for (uid in uids) {
            // Sign-up creates a backend account with no devices and a database record with start
            // time 0.
            assertTrue(backendAccount(uid).devices.isEmpty())
            assertEquals(0L, record(uid)!!.startTime)
        }

        // With the backend down the sign-up says so and leaves no half-made account behind.
        server.stop(0)
        splash.signUp("third.user@example.com", "secret3")
        await { toast() == text(R.string.error_occurred) }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The failed sign-up left no account that could be signed into.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("third.user@example.com", "secret3").isSuccessful)
    }

    @Test
    fun signUpChecksEmailPasswordConfirmationAndDuplicates() {
        val splash = launch()
        val emailError = splash.view<TextView>(R.id.txt_error_email_sign_up)
        splash.signUp("", "secret1")
        assertEquals(View.VISIBLE, splash.view<View>(R.id.lnl_error_email).visibility)
        // A blank email gets email_mustnt, and the next address gets the wrong-format error.
        assertEquals(text(R.string.email_mustnt), emailError.text.toString())
        splash.signUp("short@example.com", "secret1")
        assertEquals(text(R.string.wrong_format_content), emailError.text.toString())
        // A five-character password and one with a space are both refused. The email error stays
        // hidden, so that address passes.
        for (pass in listOf("abc12", "abc 123")) {
            splash.signUp("long.enough@example.com", pass)
            assertEquals(View.VISIBLE, splash.view<View>(R.id.lnl_error_pass).visibility)
            assertEquals(View.GONE, splash.view<View>(R.id.lnl_error_email).visibility)
        }
        assertNull(FirebaseAuth.getInstance().currentUser)

        splash.newAccount("long.enough@example.com", "secret1")
        // An address that differs only in case is refused as a duplicate, and the pager stays on
        // the sign-up page.
        splash.signUp("Long.Enough@example.com", "secret9")
        await { emailError.text.toString() == text(R.string.duplicate_email) }
        assertEquals(View.VISIBLE, splash.view<View>(R.id.lnl_error_email).visibility)
        assertEquals(1, splash.page())
    }

    @Test
    fun emailSignInRegistersDeviceAndOpensMain() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        splash.newAccount("mail.user@example.com", "secret1")
        val busy = CountDownLatch(1) // earlier background work still running when the sign-in screen closes
        // The serial executor is blocked until after the destroy, so any AsyncTask the sign-in
        // queues can run only once the screen is gone.
        AsyncTask.SERIAL_EXECUTOR.execute { busy.await() }
        splash.signIn("mail.user@example.com", "secret1")
        await { splash.isFinishing }
        controller.pause().stop().destroy()
        busy.countDown()
        assertEquals(MainActivity::class.java.name, splash.opened())

        val prefs = PrefUtils.getInstance(app)
        // Prefs hold the login flag and the account JSON. The password is stored not as plain text
        // but in a form checkPass accepts.
        assertTrue(prefs.getBoolean("is_login", false)!!)
        assertEquals("mail.user@example.com", Gson().fromJson(prefs.getString("ACCOUNT", ""), AccountSignIn::class.java).email)
        assertFalse(prefs.getString("ACCOUNT", "")!!.contains("secret1"))
        assertTrue(AccountSignIn.checkPass("secret1", Gson().fromJson(prefs.getString("ACCOUNT", ""), AccountSignIn::class.java).pass))
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val devices = backendAccount(uid).devices
        // The backend registered the ANDROID_ID put in setUp as the device id.
        assertEquals(listOf("this-device"), devices.map { it.deviceId })
        awaitStoredDevices(listOf("this-device"))
    }

    @Test
    fun signInAgainOnRegisteredDeviceKeepsItAndRefillsRoom() {
        val splash = launch()
        splash.newAccount("mail.user@example.com", "secret1")
        splash.signIn("mail.user@example.com", "secret1")
        await { splash.isFinishing }
        val uid = FirebaseAuth.getInstance().uid!!
        FirebaseAuth.getInstance().signOut()
        // With the user signed out and Room's devices deleted on a worker, the second sign-in must
        // refill Room from the backend without adding a second device.
        Executors.newSingleThreadExecutor().submit { DeviceRepository.getInstance(app).deleteAllFromDb() }.get()

        val again = launch()
        again.signIn("mail.user@example.com", "secret1")
        await { again.isFinishing }
        assertEquals(MainActivity::class.java.name, again.opened())
        assertEquals(listOf("this-device"), backendAccount(uid).devices.map { it.deviceId })
        awaitStoredDevices(listOf("this-device"))
    }

    private fun awaitStoredDevices(deviceIds: List<String>) {
        var stored: List<String>? = null
        // observeForever receives Room's LiveData updates without a lifecycle owner; await polls
        // until they equal deviceIds.
        DeviceRepository.getInstance(app).getDevicesFromDb().observeForever { rows -> stored = rows?.map { it.deviceId } }
        await { stored == deviceIds }
    }

    @Test
    fun signInRefusesBlankWrongPasswordUnverifiedAndFullAccount() {
        val splash = launch()
        splash.signIn("", "secret1")
        // A blank email shows the LoginErrorDialog before any network call.
        assertTrue(ShadowDialog.getLatestDialog() is LoginErrorDialog)
        ShadowDialog.getLatestDialog().dismiss()

        splash.newAccount("mail.user@example.com", "secret1")
        splash.signIn("mail.user@example.com", "secret2")
        // A wrong password shows the error dialog and leaves no user signed in.
        await { ShadowDialog.getLatestDialog() is LoginErrorDialog && ShadowDialog.getLatestDialog().isShowing }
        assertNull(FirebaseAuth.getInstance().currentUser)

        val auth = FirebaseAuth.getInstance()
        // The user is created through Auth and never verified, then signed out. Signing in with it
        // shows the confirm-mail toast and ends signed out.
        auth.createUserWithEmailAndPassword("unverified@example.com", "secret1")
        auth.signOut()
        splash.signIn("unverified@example.com", "secret1")
        await { toast() == text(R.string.send_confirm_mail) && auth.currentUser == null }

        val uid = uid("mail.user@example.com", "secret1")
        // Registers another device on the account through the API, so the account is full before
        // this device signs in.
        val other = AccountDTO(Account(uid), Device("", "Other phone", "14", "other-device"))
        assertEquals(200, ApiUtils.createAccountService().updateMobileClientAccount(other).execute().code())
        splash.signIn("mail.user@example.com", "secret1")
        await { toast() == text(R.string.full_device) }
        assertNull(auth.currentUser)
        assertFalse(splash.isFinishing)
        // The refused sign-in leaves the backend's device list as it was, and Room mirrors it.
        assertEquals(listOf("other-device"), backendAccount(uid).devices.map { it.deviceId })
        awaitStoredDevices(listOf("other-device"))
    }

    @Test
    fun googleSignInFollowsTheAccountPath() {
        val splash = launch()
        // An ID token that names no address: the credential sign-in fails and the loading goes away.
        splash.view<View>(R.id.rllSignInWithGg).performClick()
        // zaa builds a GoogleSignInAccount from the given JSON; it is delivered as the result of
        // the sign-in request.
        val failing = GoogleSignInAccount.zaa("""{"tokenId":"h.e30.s","email":"google.user@example.com","expirationTime":"4102444800","obfuscatedIdentifier":"g0","grantedScopes":[]}""")
        shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", failing))
        shadowOf(Looper.getMainLooper()).idle()
        // The loading dialog was created and then dismissed.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(FirebaseAuth.getInstance().currentUser)

        splash.view<View>(R.id.rllSignInWithGg).performClick()
        val request = shadowOf(splash).nextStartedActivityForResult
        // The request code is masked to its low 16 bits, since FragmentActivity puts a fragment's
        // index in the upper bits.
        assertEquals(9001, request.requestCode and 0xffff)

        // The claims JSON, base64url-encoded without padding, forms the middle part of the ID
        // token, which carries the email.
        val claims = Base64.encodeToString("""{"email":"google.user@example.com"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val account = GoogleSignInAccount.zaa("""{"tokenId":"h.$claims.s","email":"google.user@example.com",
            "expirationTime":"4102444800","obfuscatedIdentifier":"g1","grantedScopes":[]}""")
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        await { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, splash.opened())

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("google.user@example.com", user.email)
        // The prefs mark this as a Google sign-in with "GG".
        assertEquals("GG", PrefUtils.getInstance(app).getString("IS_SIGN_IN_GG", ""))
        assertEquals(listOf("this-device"), backendAccount(user.uid).devices.map { it.deviceId })
        // The Google path also creates the users/{uid} record.
        assertNotNull(record(user.uid))
    }

    @Test
    fun resetSendsMailToKnownAddress() {
        val splash = launch()
        splash.newAccount("reset.user@example.com", "secret1")
        splash.forgotPass()
        // Forgot password puts ResetFragment in frame_splash.
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.frame_splash) is ResetFragment)

        splash.view<EditText>(R.id.edtEmailReset).setText("reset.user@")
        splash.view<View>(R.id.rllResetPass).performClick()
        assertEquals(View.VISIBLE, splash.view<View>(R.id.lnl_error_email_reset).visibility)
        // An address without a domain is refused locally with the wrong-format message.
        assertEquals(text(R.string.wrong_format_content), splash.view<TextView>(R.id.tvNoti).text.toString())

        splash.view<EditText>(R.id.edtEmailReset).setText("reset.user@example.com")
        splash.view<View>(R.id.rllResetPass).performClick()
        await { splash.supportFragmentManager.findFragmentById(R.id.frame_splash) is SignMainFragment }
        // A known address goes back to SignMainFragment with the we_have toast.
        assertEquals(text(R.string.we_have), toast())
    }

    @Test
    fun resetRefusesBlankAndUnknownAddresses() {
        val splash = launch()
        splash.forgotPass()
        splash.view<View>(R.id.rllResetPass).performClick()
        // A blank address shows email_must_not_blank in the same notice view.
        assertEquals(text(R.string.email_must_not_blank), splash.view<TextView>(R.id.tvNoti).text.toString())

        splash.view<EditText>(R.id.edtEmailReset).setText("nobody.here@example.com")
        splash.view<View>(R.id.rllResetPass).performClick()
        await { toast() == text(R.string.fail_reset) }
        // An unknown address gets the fail_reset toast and stays on the reset screen.
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.frame_splash) is ResetFragment)
    }

    @Test
    fun skipSignInOpensMainAsGuest() {
        val splash = launch()
        // The close icon opens main as a guest: no login flag and no Auth user.
        splash.view<View>(R.id.ivCloseSignIn).performClick()
        assertEquals(MainActivity::class.java.name, splash.opened())
        assertTrue(splash.isFinishing)
        assertFalse(PrefUtils.getInstance(app).getBoolean("is_login", false)!!)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun returningSignedInUserGoesToMainOnlyWithRecord() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("back.again@example.com", "secret1")
        // A signed-in user with the login flag but no users record stays on the splash and opens
        // nothing.
        PrefUtils.getInstance(app).putBoolean("is_login", true)
        val first = launch()
        assertFalse(first.isFinishing)
        assertNull(first.opened())

        // Once a record exists, the next launch goes to main and loads that record into
        // AccountUtils.
        FirebaseDatabase.getInstance().getReference("users").child(auth.uid!!).setValue(AccountSignIn(5L))
        val splash = launch()
        await { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, splash.opened())
        assertEquals(5L, AccountUtils.getAccountSignIn()!!.startTime)
    }
}
