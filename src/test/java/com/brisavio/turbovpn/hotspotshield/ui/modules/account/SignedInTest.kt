/*
 * Sets up a signed-in user for account tests, with a local backend and a bound VPN service. Before
 * each test it starts the backend, clears singletons and VPN status, fixes ANDROID_ID to THIS_ID,
 * and makes bindService return a real OpenVPNService binder. signIn must run before openAccount:
 * it creates the auth user and users record, registers devices at the backend, copies the
 * backend's list into Room and stores the login prefs. The polling helpers advance the main looper
 * in 100 ms steps and sleep briefly so that background work can finish.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user signed in as SignInFragment leaves one, the backend replacement and the VPN service bound. */
abstract class SignedInTest {
    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var server: HttpServer
    protected lateinit var vpn: OpenVPNService
    protected lateinit var uid: String

    @Before
    fun startBackend() {
        server = backend.BackendServer.start(0)
        resetStatics()
        // Fixed so the device signIn registers as "This phone" has the same id that Settings
        // reports.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, THIS_ID)
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        vpn = Robolectric.buildService(OpenVPNService::class.java, bind).create().get()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // Binding to OpenVPNService returns this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), vpn.onBind(bind))
    }

    @After
    fun stopBackend() {
        server.stop(0)
        resetStatics()
    }

    /**
     * Clears singletons and puts VpnStatus back to NOPROCESS and not connected, with no listeners,
     * so no VPN state or listener from a previous test carries over.
     */
    private fun resetStatics() {
        AccountUtils.setAccountSignIn(null)
        listOf(AppDatabase::class.java, DeviceRepository::class.java, PrefUtils::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        VpnStatus::class.java.getDeclaredMethod("updateStateString", String::class.java, String::class.java, ConnectionStatus::class.java)
            .apply { isAccessible = true }.invoke(null, "NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED)
        (VpnStatus::class.java.getDeclaredField("stateListeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /**
     * Runs action on a new single thread and blocks until it ends; an exception thrown there comes
     * back wrapped in ExecutionException.
     */
    protected fun <T> background(action: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { action() }).get()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Up to 300 rounds of idle plus 10 ms sleep, then fails with a message naming what never
     * happened.
     */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            idle()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /**
     * Only the model and device id vary; the other two fields are fixed.
     */
    protected fun device(deviceId: String, model: String) = Device("", model, "Android 9", deviceId)

    /**
     * body()!! throws if the backend returns no account.
     */
    protected fun backendDevices(): List<Device> =
        background { ApiUtils.createAccountService().getMobileClientAccountByUserId(uid).execute().body()!!.devices }

    /** Auth account, users/{uid}, this device (after [others]) at the backend and in Room, prefs ACCOUNT and is_login. */
    protected fun signIn(email: String, pass: String, record: AccountSignIn, vararg others: Device) {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, pass)
        auth.currentUser!!.sendEmailVerification()
        uid = auth.currentUser!!.uid
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(record)
        // One update per device, others first and this phone last; only the last response is kept,
        // since it holds the full list after all additions (for two others, the list after the
        // third call).
        val devices = (others.toList() + device(THIS_ID, "This phone")).map {
            background { ApiUtils.createAccountService().updateMobileClientAccount(AccountDTO(Account(uid), it)).execute() }
        }.last().body()!!.devices
        // Room is emptied and then refilled with exactly the backend's list.
        background { DeviceRepository.getInstance(app).run { deleteAllFromDb(); insertToDb(devices) } }
        PrefUtils.getInstance(app).putString("ACCOUNT", Gson().toJson(AccountSignIn(email, AccountSignIn.hashPass(pass))))
        PrefUtils.getInstance(app).putBoolean("is_login", true)
    }

    /** Launches the app (SplashActivity finds the user and starts MainActivity) and taps the account icon. */
    protected fun openAccount(beforeTap: () -> Unit = {}): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // MainActivity is built from the intent the splash started, so it receives what the splash
        // passed on.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil("launcher") { main.launcherFragment?.view != null }
        // Runs once the launcher is ready but before the account icon is tapped.
        beforeTap()
        main.findViewById<View>(R.id.ivUserInfo)!!.performClick()
        waitUntil("account screen") { accountFragment(main)?.view != null }
        return main
    }

    /**
     * Null while no fragment with that tag is attached.
     */
    protected fun accountFragment(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("AccountInfoFragment") as AccountInfoFragment?

    companion object {
        // Used both as ANDROID_ID and as this phone's device id at the backend.
        const val THIS_ID = "a1b2c3d4e5f60718"
    }
}
