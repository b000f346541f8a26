package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowVpnService

/** Runs the app's jobs as a user would: the backend replacement, MainActivity, the VPN engine stand-in. */
internal class Jobs {
    val app = RuntimeEnvironment.getApplication()
    var server: HttpServer = backend.BackendServer.start(0)
    /** The engine service, as Android creates it on the launcher's bind; started intents reach it. */
    val vpn: OpenVPNService = Robolectric.buildService(OpenVPNService::class.java).create().get()

    init {
        resetStatics()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, OpenVPNService::class.java), vpn.onBind(Intent(OpenVPNService.START_SERVICE)))
    }

    lateinit var main: ActivityController<MainActivity>

    fun stop() {
        val settled = CountDownLatch(1) // the app's AsyncTasks end before its test does
        AsyncTask.SERIAL_EXECUTOR.execute { settled.countDown() }
        waitFor { settled.count == 0L }
        server.stop(0)
        resetStatics()
    }

    fun startMain(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return main.get()
    }

    fun launcher(activity: MainActivity): LauncherFragment {
        waitFor { activity.current() is LauncherFragment && activity.current()!!.isResumed }
        return activity.current() as LauncherFragment
    }

    /** The country list's row at this position, once the list shows the servers from Room. */
    fun row(activity: MainActivity, position: Int): View {
        waitFor { activity.current() is CountryListFragment && activity.current()!!.isResumed }
        val list = activity.current()!!.view!!.findViewById<RecyclerView>(R.id.rvListCountry)!!
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Answers the VPN consent screen the launcher asked for with request 10 (screens it merely started are skipped). */
    fun answerConsent(activity: MainActivity, granted: Boolean) {
        var asked: ShadowActivity.IntentForResult? = null
        waitFor {
            while (asked == null) {
                asked = shadowOf(activity).nextStartedActivityForResult ?: break
                if (asked!!.requestCode and 0xffff != 10) asked = null
            }
            asked != null
        }
        if (granted) ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(asked!!.intent, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    /** An earlier session's data: a location and the config it connected with, as the app saves them. */
    fun seedLastConnection(): LocationEntity {
        val url = System.getProperty("backend.ovpn.url") + "de-frankfurt.ovpn"
        val location = LocationEntity("de-frankfurt", "Germany", "Frankfurt", "flags/de.png", false, url, 58, false)
        val profile = File("stubs/backend/ovpn/de-frankfurt.ovpn").readText()
        background {
            LocationRepository.getInstance(AppDatabase.getInstance(app).locationDao()).insertAll(listOf(location))
            VpnConfigRepository.getInstance(app).insert(VpnConfig(url, profile, 1000))
        }
        return location
    }

    /** A signed-in user (Auth stand-in) whose users/{uid} record holds this trial start. */
    fun signIn(trialStart: Long): String {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("user@example.com", "secret1").result!!.user.uid
        FirebaseDatabase.getInstance().reference.child("users").child(uid).setValue(AccountSignIn(trialStart))
        return uid
    }

    /** Hands the engine start the app asked for (binds are listed too) to the engine; false when none was asked for. */
    fun runEngine(): Boolean {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return false
            if (intent.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID)) {
                vpn.onStartCommand(intent, 0, 1)
                return true
            }
        }
    }

    companion object {
        const val DAY = 24 * 3600 * 1000L

        /** Room refuses the main thread; the app uses SimpleTask, the test a worker. */
        fun <T> background(action: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { action() }).get()

        fun MainActivity.current(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

        /** Idles the main looper (its clock too) while background work runs, up to about a minute. */
        fun waitFor(what: () -> Boolean) {
            for (i in 0 until 600) {
                if (what()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(what())
        }

        /** Static state that outlives a test: singletons over the last test's app, VPN and account state. */
        fun resetStatics() {
            endAdIdWaits()
            AccountUtils.setAccountSignIn(null)
            IabHelper.clearPurchasesForTest()
            setStatic(AppDatabase::class.java, "instance", null)
            setStatic(VpnConfigRepository::class.java, "instance", null)
            setStatic(LocationRepository::class.java, "instance", null)
            setStatic(DeviceRepository::class.java, "instance", null)
            setStatic(PrefUtils::class.java, "instance", null)
            setStatic(ProfileManager::class.java, "mTemporaryProfile", null)
            setStatic(VpnStatus::class.java, "mLastState", "NOPROCESS")
            setStatic(VpnStatus::class.java, "mLastLevel", ConnectionStatus.LEVEL_NOTCONNECTED)
            listOf("stateListeners", "byteCountListeners", "logListeners").forEach { (getStatic(VpnStatus::class.java, it) as MutableList<*>).clear() }
            (getStatic(LiveConnectivityReceiver::class.java, "listeners") as MutableList<*>).clear()
            LiveConnectivityReceiver.lastNetworkType = null
            OpenVPNService.mConnectTime = 0
        }

        /**
         * App.onCreate's Facebook SDK waits on AsyncTask's pool, without end, for the ad-id service, which no device
         * here binds; each test's app adds such waits until no AsyncTask runs. Ends them as that SDK ends a failed wait.
         */
        private fun endAdIdWaits() = Thread.getAllStackTraces().forEach { (thread, stack) ->
            if (stack.any { it.className.endsWith("GoogleAdServiceConnection") && it.methodName == "getBinder" }) thread.interrupt()
        }

        private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        private fun getStatic(type: Class<*>, name: String): Any? = field(type, name).get(null)
        private fun setStatic(type: Class<*>, name: String, value: Any?) = field(type, name).set(null, value)
    }
}
