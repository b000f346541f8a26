package com.brisavio.turbovpn.hotspotshield.services

import android.app.ActivityManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp
import com.brisavio.turbovpn.hotspotshield.data.room.repository.FavoriteAppRepository
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils

import de.blinkt.openvpn.core.VpnStatus

/**
 * Watches which app is in front and connects the last VPN when a favourite app comes to the
 * front while no VPN is up.
 */
class FavoriteAppService : Service() {

    private val handler = Handler(Looper.getMainLooper())
    private var favoriteApps: Set<String> = emptySet()
    private var foregroundApp: String? = null

    // The favourite list is kept up to date from Room, so each check needs no database read. The
    // checks (re)start each time it is read, so no app in front is judged against an unread list.
    private val favoriteObserver = Observer<List<FavoriteApp>> { apps ->
        favoriteApps = apps?.map { it.packageName }?.toSet() ?: emptySet()
        handler.removeCallbacks(checkRunnable)
        handler.post(checkRunnable)
    }

    private val checkRunnable = object : Runnable {
        override fun run() {
            checkForegroundApp()
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        FavoriteAppRepository.getInstance(AppDatabase.getInstance(this).favoriteAppDao())
            .getFavoriteApps().observeForever(favoriteObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(checkRunnable)
        FavoriteAppRepository.getInstance(AppDatabase.getInstance(this).favoriteAppDao())
            .getFavoriteApps().removeObserver(favoriteObserver)
        super.onDestroy()
    }

    /**
     * Acts only when the app in front changes, so staying in a favourite app connects once.
     */
    private fun checkForegroundApp() {
        val app = getForegroundApp() ?: return
        if (app == foregroundApp) return
        foregroundApp = app
        if (favoriteApps.contains(app) && !VpnStatus.isVPNActive()) {
            VpnUtils.connectPreviousVpn(applicationContext)
        }
    }

    /**
     * The package of the last activity moved to the front; the recents screen is skipped.
     * Null when nothing moved in the last interval.
     */
    @Suppress("DEPRECATION")
    private fun getForegroundApp(): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            val top = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningTasks(1).firstOrNull()?.topActivity ?: return null
            return if (CommonUtils.isRecentActivity(top.className)) null else top.packageName
        }
        val usageStats = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        val events = usageStats.queryEvents(now - 2 * CHECK_INTERVAL, now) ?: return null
        val event = UsageEvents.Event()
        var app: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND && !CommonUtils.isRecentActivity(event.className ?: "")) {
                app = event.packageName
            }
        }
        return app
    }

    companion object {
        private const val CHECK_INTERVAL = 1000L
    }
}
