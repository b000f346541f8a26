package com.brisavio.turbovpn.hotspotshield.ads

import android.app.Activity
import android.arch.persistence.room.RoomDatabase
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.VideoView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVideoView

/** Starts the app as a user does (splash, skip sign-in, MainActivity) and resets the static state the runs touch. */
internal object AppRun {
    val app get() = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null
    lateinit var vpn: OpenVPNService

    fun pay(): String? = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, app)

    fun plays(video: VideoView, raw: Int) =
        shadowOf(video).videoURIString.endsWith("/$raw") && shadowOf(video).currentVideoState == ShadowVideoView.START

    fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a screen the way a user with an earlier session finds it: the billing stand-in has answered before it resumes. */
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).create()
        idle()
        return screen.start().postCreate(null).resume().visible()
    }

    /** The back key; the screen it returns to binds its click handlers on the next frame. */
    fun back(activity: Activity) {
        activity.onBackPressed()
        idle()
    }

    /** Idles the main looper while background work (OkHttp, AsyncTask) runs, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        assertTrue(done())
    }

    /**
     * App.onCreate's Facebook SDK waits on AsyncTask's pool for an ad-id service that nothing here answers; left
     * blocked, every test's waits fill the pool the app's own tasks (LoadDataTask, SimpleTask) queue on.
     */
    private fun releaseAdIdWaits() = Thread.getAllStackTraces().filter { (_, stack) ->
        stack.any { it.className.endsWith("GoogleAdServiceConnection") }
    }.keys.forEach { it.interrupt() }

    fun startMain(): MainActivity {
        releaseAdIdWaits()
        server = backend.BackendServer.start(0)
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        vpn = Robolectric.buildService(OpenVPNService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java), vpn.onBind(bind))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        splash.findViewById<View>(R.id.ivCloseSignIn).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { main.supportFragmentManager.fragments.any { it is LauncherFragment && it.isResumed } }
        return main
    }

    fun reset() {
        releaseAdIdWaits()
        server?.stop(0)
        server = null
        IabHelper.clearPurchasesForTest()
        OpenVPNService.mConnectTime = 0
        for (name in listOf("stateListeners", "byteCountListeners", "logListeners")) {
            (field(VpnStatus::class.java, name).get(null) as MutableList<*>).clear()
        }
        field(VpnStatus::class.java, "mLastLevel").set(null, ConnectionStatus.LEVEL_NOTCONNECTED)
        val pkg = "com.brisavio.turbovpn.hotspotshield."
        field(Class.forName(pkg + "receivers.LiveConnectivityReceiver"), "listeners").let { (it.get(null) as MutableList<*>).clear() }
        field(Class.forName(pkg + "helpers.AccountUtils"), "accountSignIn").set(null, null)
        field(Class.forName(pkg + "data.room.AppDatabase"), "instance").let { (it.get(null) as RoomDatabase?)?.close(); it.set(null, null) }
        for (name in listOf("helpers.PrefUtils", "helpers.FirebaseUtils", "data.room.repository.DeviceRepository",
                "data.room.repository.FavoriteAppRepository", "data.room.repository.LocationRepository", "data.room.repository.VpnConfigRepository")) {
            field(Class.forName(pkg + name), "instance").set(null, null)
        }
        field(Class.forName(pkg + "ui.modules.account.api.DeviceRepository"), "INSTANCE").set(null, null)
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
