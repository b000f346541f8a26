package com.brisavio.turbovpn.hotspotshield.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * Battery white-list steps of the prompt in MainActivity: the system battery optimization
 * exemption, then the maker's own power manager screen (Huawei, Xiaomi, LG).
 */
object PowerManagerUtils {

    /**
     * True when the app is already exempt from battery optimization; below API 23 there is none.
     */
    fun checkIgnoreBatteryPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Asks for the exemption; the result comes back to MainActivity with RC_POWER_SETTING, which
     * then opens the power manager screen.
     */
    fun requestIgnoreBatteryOptimization(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivityForResult(intent, Constants.RC_POWER_SETTING)
        } catch (e: ActivityNotFoundException) {
            openPowerManagerActivity(activity)
        }
    }

    /**
     * Opens the first power manager screen of this maker that the device has. Other makers have
     * none, so nothing opens.
     */
    fun openPowerManagerActivity(activity: Activity) {
        val intents = when (Build.MANUFACTURER.lowercase()) {
            "huawei" -> listOf(
                component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
                component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
            )
            "xiaomi" -> listOf(
                component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            )
            "lg" -> emptyList()
            else -> return
        } + Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
        intents.firstOrNull { it.resolveActivity(activity.packageManager) != null }?.let {
            activity.startActivity(it)
        }
    }

    private fun component(packageName: String, className: String): Intent {
        return Intent().setComponent(ComponentName(packageName, className))
    }
}
