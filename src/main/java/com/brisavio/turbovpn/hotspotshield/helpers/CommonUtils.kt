/*
 * Helpers for the VPN screens: they classify the current network as secure Wi-Fi, open Wi-Fi,
 * mobile or none, and build the settings model from saved preferences with fixed defaults. They
 * also validate sign-in input and format device, OS and time strings. Each method is stateless and
 * reads only the system services, build fields or preferences it is handed.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingViewModel

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Compares the class name with every running service the ActivityManager reports, with no
     * limit on the count, and returns on the first match.
     */
    @JvmStatic
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE).forEach {
            if (serviceClass.name == it.service.className)
                return true
        }
        return false
    }

    /**
     * The recents class name depends on the SDK level: above 21, above 17, or older. The compare
     * ignores case.
     */
    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun isRecentActivity(className: String): Boolean {
        val recentsActivity: String = when {
            Build.VERSION.SDK_INT > 21 -> "com.android.systemui.recents.RecentsActivity"
            Build.VERSION.SDK_INT > 17 -> "com.android.systemui.recent.RecentsActivity"
            else -> "com.android.internal.policy.impl.RecentApplicationDialog"
        }
        return recentsActivity.equals(className, ignoreCase = true)
    }

    fun getCountryName(countryCode: String): String{
        return Locale("", countryCode).displayCountry
    }

    /**
     * The defaults apply only when a key was never saved: true for the two Wi-Fi notices, false
     * for auto connect, sleep-mode off and mobile notices.
     */
    fun getDefaultSetting(context: Context): SettingViewModel{
        val settingViewModel = SettingViewModel()
        val pref = PrefUtils.getInstance(context)

        settingViewModel.autoConnection.value = pref.getBoolean(Constants.AUTO_CONNECTION, false)
        settingViewModel.turnOffOnSleepMode.value = pref.getBoolean(Constants.TURN_OFF_ON_SLEEP_MODE, false)
        settingViewModel.unsecuredWifiNotify.value = pref.getBoolean(Constants.UNSECURED_WIFI, true)
        settingViewModel.securedWifiNotify.value = pref.getBoolean(Constants.SECURED_WIFI, true)
        settingViewModel.mobileNetworkNotify.value = pref.getBoolean(Constants.MOBILE_NETWORK, false)

        return settingViewModel
    }

    /**
     * Wi-Fi is split by getWifiState, mobile maps to MOBILE_NETWORK, and any other type gives
     * UNKNOWN. A null active network means NOT_CONNECTED.
     */
    fun getNetworkType(context: Context): LiveConnectivityReceiver.NetworkType{
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        if (activeNetwork != null){
            return if (activeNetwork.type == ConnectivityManager.TYPE_WIFI){
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // getWifiState can return null when the SSID is not configured; since null is not
                // true, that case is reported as UNSECURE_WIFI.
                if (getWifiState(wifiManager) == true) {
                    LiveConnectivityReceiver.NetworkType.SECURE_WIFI
                } else {
                    LiveConnectivityReceiver.NetworkType.UNSECURE_WIFI
                }
            } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE){
                LiveConnectivityReceiver.NetworkType.MOBILE_NETWORK
            } else {
                LiveConnectivityReceiver.NetworkType.UNKNOWN
            }
        }

        /**
         * Not connnect to network
         */
        return LiveConnectivityReceiver.NetworkType.NOT_CONNECTED
    }

    private fun getWifiState(wifiManager: WifiManager): Boolean?{
        val configuredNetworks = wifiManager.configuredNetworks
        val connectedWifi = wifiManager.connectionInfo
        // Matches the connected network to saved configurations by comparing SSID strings exactly.
        val wifiConfigs = configuredNetworks.filter {
            it.SSID == connectedWifi.ssid
        }

        /**
         * Connected Wifi not found among the configured networks
         */
        if (wifiConfigs.isEmpty()) return null
        // If several saved configurations share the SSID, only the first one decides.
        val currentNetwork = wifiConfigs[0]
        return getSecurity(currentNetwork)
    }

    /**
     * WPA-PSK, WPA-EAP or 802.1X counts as secured. Otherwise the network counts as secured only
     * when WEP key slot 0 is set, so an open network gives false.
     */
    private fun getSecurity(config: WifiConfiguration): Boolean{
        return if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)){
            true
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)){
            true
        } else {
            config.wepKeys[0] != null
        }
    }

    /**
     * Determines whether AppOps permission is granted
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isUsageAccessGranted(context: Context?): Boolean {
        val appOpsManager = context?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context!!.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT or MODE_IGNORED both give false. A non-null
        // context is required.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * True for the same reference or equal values; a null a always gives false because b cannot be
     * null.
     */
    fun equals(a: Any?, b: Any): Boolean {
        return a === b || a != null && a == b
    }

    fun isPassValid(target: CharSequence): Boolean {
        // The lookahead at the start makes the whole input free of whitespace, and .{6,} needs at
        // least six characters: "abcdef" passes, "abc def" and "abc12" fail.
        val expression = "(?=\\S+$).{6,}"
        val pattern: Pattern = Pattern.compile(expression)
        val matcher: Matcher = pattern.matcher(target)
        return matcher.matches()
    }

    fun isEmailValid(target: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun isEmailValidVer111(target: CharSequence): Boolean {
        val EMAIL_PATTERN_COM = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{6,30}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})"

        val pattern: Pattern = Pattern.compile(EMAIL_PATTERN_COM)
        val matcher: Matcher = pattern.matcher(target)
        return matcher.matches()
    }

    fun isEmailValidVer1(target: CharSequence): Boolean {
        val EMAIL_PATTERN_COM = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{6,30}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"

        val pattern: Pattern = Pattern.compile(EMAIL_PATTERN_COM)
        val matcher: Matcher = pattern.matcher(target)
        return matcher.matches()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive, so a lowercase manufacturer and an uppercase model are
        // joined. Manufacturer "samsung" with model "SM-G950F" gives "Samsung SM-G950F".
        if (model.startsWith(manufacturer)) {
            return capitalize(model)
        } else {
            return capitalize(manufacturer) + " " + model
        }
    }


    /**
     * Uppercases the first letter at the start and after each whitespace. Non-letters keep the
     * flag set, so "1abc def" becomes "1Abc Def".
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }
        return phrase.toString()
    }

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun parseTime(dateTimeInMillis: Long?): String? {
        // Null and 0 both return "" rather than null, even though the return type allows null.
        if(dateTimeInMillis == null || dateTimeInMillis == 0L) return ""

        val cal = GregorianCalendar()
        cal.timeInMillis = dateTimeInMillis
        // "HH" is a 24-hour clock, so 01:05:09 and 13:05:09 print apart; the default time zone is
        // used.
        return SimpleDateFormat("HH:mm:ss").format(cal.time)
    }

    fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        // For SDK 28 with release "9" this gives "Android SDK: 28 (9)".
        return "Android SDK: $sdkVersion ($release)"
    }

    /**
     * lấy deviceID của android
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
    }

    /**
     * Check network available
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager!!.activeNetworkInfo
        // A network that exists but is only connecting gives false; isConnected must also hold.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * A null activity leaves imm null, so nothing is hidden.
     */
    fun hideKeyboard(activity: Activity?) {
        val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity?.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
