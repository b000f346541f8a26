/*
 * Shows a network-information screen: public IP, Wi-Fi name and security icon, Wi-Fi MAC, device
 * name, Android version and ping time, with an optional banner ad and a "protect your data"
 * prompt. onCreateView inflates the binding and decides the banner from the stored PAY preference;
 * onViewCreated then runs initView, which binds a fresh IpCheckerViewModel, the click handler and
 * the activity-scoped ConnectionInfoViewModel. initView fills most fields right away and starts
 * two background jobs, an HTTP IP lookup and a ping, whose callbacks post LiveData values and hide
 * loading text through the main looper. The signed-in account's premium flag and PAY decide
 * whether the protect block shows and what a tap on it opens.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentIpCheckerBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.DeviceInfoHelper
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats
import java.io.IOException
import java.net.NetworkInterface
import java.text.NumberFormat
import java.util.Collections
import me.logg.Logg
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IpCheckerFragment : BaseFragment() {
    private val TAG = IpCheckerFragment::class.java.simpleName
    lateinit var binding: FragmentIpCheckerBinding
    lateinit var model: IpCheckerViewModel
    /**
     * Bound to the layout as ipEvent, so view clicks reach onClick; being an inner class lets it
     * read binding and the fragment's context.
     */
    val handler = HandlerIpCheckerEven()


    /**
     * Stays null when PAY holds a paid value, so the lifecycle calls below must check for null.
     */
    var adView: AdView? = null
    /**
     * Created only in onCreate, and only for the PAY values checked there.
     */
    internal var mBillingHelper: IabHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing setup needs a stored PAY that equals FREE or ends with ONE_KEY; with no PAY
        // stored it is skipped, although onCreateView still loads a banner in that case.
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) != null && (MyPreferenceHelper.getString(
                MyPreferenceHelper.PAY,
                context
            ) == "FREE" || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
                .endsWith("ONE_KEY")
        )
        ) {
            // subscribe
            mBillingHelper = IabHelper(
                activity as Context,
                ConstantsAds.base64EncodedPublicKey
            )
            ConstantsAds.initSubscription(
                activity as Activity,
                mBillingHelper!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and every later method uses it, so nothing below may run before
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ip_checker, container, false)
        // Setting the lifecycle owner lets the LiveData fields in the bound models refresh the
        // views.
        binding.lifecycleOwner = this
        // A missing PAY, or one exactly equal to FREE or ONE_KEY, loads a banner into rlADS. Any
        // other value hides the container, so "X_ONE_KEY" gets billing setup in onCreate but no
        // banner here.
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) != null) {
            if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
                    .equals("FREE") || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
                    .equals("ONE_KEY")
            ) {
                adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)

            } else {
                binding.rlADS.visibility = View.GONE
            }
        } else
            adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (adView != null) adView!!.pause()
    }

    override fun onDetach() {
        super.onDetach()
        // The banner is destroyed on detach, not on view destruction.
        adView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // All eight constructor arguments are null; each LiveData field is filled by the steps
        // below or by the async callbacks.
        model = IpCheckerViewModel(null, null, null, null, null, null, null, null)
        binding.ipInfo = model
        binding.ipEvent = handler

        // Scoped to the activity, so this is the same connection state other screens hold, and it
        // decides which flag is shown.
        val info = ViewModelProviders.of(activity!!)[ConnectionInfoViewModel::class.java]
        binding.connectionInfo = info

        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = context?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val isOnWifi = getWifiState(connectivityManager)

        // postValue is delivered on a later main-loop pass, while nameWifi below is set directly
        // with value because this runs on the main thread.
        model.stateWifi.postValue(isOnWifi)

        getIpAddress(connectivityManager, wifiManager)



        // A country flag is loaded from the current location only while the state is CONNECTED;
        // every other state shows the disabled flag.
        if (info.connectionState.value == ConnectionState.CONNECTED) {
            Glide
                .with(this)
                .load(info.location.value?.flagUrl)
                .into(binding.ivFlagIpChecker)
        } else {
            binding.ivFlagIpChecker.setImageResource(R.drawable.ic_flag_disable)
        }

        if (isOnWifi) {
            model.nameWifi.value = convertWifiName(getWifiName(connectivityManager))
            // getSecurity is given the managers, not the stripped name, and reads the raw network
            // name itself.
            if (getSecurity(wifiManager, connectivityManager)) {
                model.urlWifi.postValue(R.drawable.ic_wifi_secure_vector)
            } else {
                model.urlWifi.postValue(R.drawable.ic_wifi_unsecure_vector)
            }
        } else {
            model.nameWifi.postValue("Wifi OFF")
            model.urlWifi.postValue(R.drawable.ic_wifi_off_vector)
        }

        model.macAddress.postValue(getMacAddress(wifiManager))

        model.nameDevice.postValue(getDeviceName())

        model.versionAndroid.postValue(Build.VERSION.RELEASE)
        // Hides the protect block for premium accounts here; onResume recomputes the same
        // visibility on every resume.
        if (AccountUtils.getAccountSignIn() != null) {
            if (AccountUtils.getAccountSignIn()!!.isPremium) binding.llProtectData.visibility =
                View.GONE
        }
        getPingSpeed()
    }

    /**
     * Returns extraInfo of the active network only when it reports connected, otherwise null.
     */
    private fun getWifiName(connectivityManager: ConnectivityManager?): String? {
        connectivityManager?.activeNetworkInfo?.apply {
            if (isConnected) {
                return extraInfo
            }
        }
        return null
    }

    /**
     * Strips one pair of surrounding double quotes, so a quoted Home becomes Home, while an
     * unquoted Home or a null is returned as is.
     */
    private fun convertWifiName(ssid: String?): String? {
        if (ssid != null && ssid.indexOf("\"") == 0
            && ssid.lastIndexOf("\"") == ssid.length - 1
        ) {
            return ssid.substring(1, ssid.length - 1)
        } else {
            return ssid
        }
    }

    /**
     * From API 23 the active network's capabilities are checked for Wi-Fi transport; if that
     * fails, the older type check runs, so either path can report Wi-Fi.
     */
    private fun getWifiState(connectivityManager: ConnectivityManager): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            if (activeNetwork != null && activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ) {
                return true
            }
            return getWifiStateDeprecate(connectivityManager)

        } else {
            return getWifiStateDeprecate(connectivityManager)

        }

    }

    @Suppress("DEPRECATION")
    private fun getWifiStateDeprecate(connectivityManager: ConnectivityManager): Boolean {
        // Reports no Wi-Fi whenever CommonUtils says no network is available.
        if (!CommonUtils.isNetworkAvailable(context!!)) {
            return false
        }
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Matches configured networks by exact SSID against the unstripped name, takes the first match
     * and treats it as secure when key-management bit 1, 2 or 3 is set, or else when its first WEP
     * key is non-null; no match counts as unsecured.
     */
    private fun getSecurity(wifiManager: WifiManager, connectivityManager: ConnectivityManager): Boolean {
        val wifiConfigurationList = wifiManager.configuredNetworks
        val nameWifi = getWifiName(connectivityManager)
        val filterNetwork = wifiConfigurationList.filter {
            it.SSID == nameWifi
        }
        if (filterNetwork.isEmpty()) {
            return false
        }
        val security = filterNetwork[0]
        if (security.allowedKeyManagement.get(1)) {
            return true
        } else if (security.allowedKeyManagement.get(2) || security.allowedKeyManagement.get(3)) {
            return true
        } else {
            return security.wepKeys[0] != null
        }
    }

    /**
     * When a connected network exists, requests the URL from the backend.ip.url system property
     * and posts the body as the IP. A failure or non-2xx response falls back to DeviceInfoHelper's
     * address. The callbacks run off the main thread, hence postValue and the Handler for the
     * view. With no connection the fallback is posted directly and txtAddress stays visible.
     */
    private fun getIpAddress(connectivityManager: ConnectivityManager, wifiManager: WifiManager) {
        if (connectivityManager.activeNetworkInfo != null
            && connectivityManager.activeNetworkInfo.isConnected
        ) {

            ApiUtils
                .connectToUrl(System.getProperty("backend.ip.url", "https://api.ipify.org/"))
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        model.idAddress.postValue(DeviceInfoHelper.getIpAddress(wifiManager, true))
                        Handler(Looper.getMainLooper()).post {
                            binding.txtAddress.visibility = View.GONE
                        }

                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            model.idAddress.postValue(response.body()?.string())
                            Handler(Looper.getMainLooper()).post {
                                binding.txtAddress.visibility = View.GONE
                            }
                        } else {
                            // Only the unsuccessful response is closed here; the successful branch
                            // reads its body instead.
                            response.close()
                            model.idAddress.postValue(DeviceInfoHelper.getIpAddress(wifiManager, true))
                            Handler(Looper.getMainLooper()).post {
                                binding.txtAddress.visibility = View.GONE
                            }
                        }
                    }

                })
        } else {
            model.idAddress.postValue(DeviceInfoHelper.getIpAddress(wifiManager, true))
        }
    }

    /**
     * Scans interfaces for one named wlan0 in any case and formats each byte as two upper-case hex
     * digits followed by a colon, then drops the last colon, so bytes 0A and FF give "0A:FF". No
     * such interface, no hardware address or any exception all give "".
     */
    private fun getMacAddress(wifiManager: WifiManager): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals("wlan0", true)) {
                    continue
                }
                val macBytes = nif.hardwareAddress ?: return ""
                val macText = StringBuilder()
                for (b in macBytes) {
                    macText.append(String.format("%02X:", b))
                }
                if (macText.isNotEmpty()) {
                    macText.deleteCharAt(macText.length - 1)
                }
                return macText.toString()
            }
        } catch (ex: Exception) {
        }
        return ""
    }

    /**
     * The case-sensitive prefix test avoids repeating the maker: manufacturer samsung with model
     * SM-G960F gives "Samsung SM-G960F", while model "samsung X" with the same maker gives just
     * "Samsung X".
     */
    private fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace. A non-letter does not
     * reset the flag, so "a 1b" becomes "A 1B". Null or empty input is returned unchanged.
     */
    private fun capitalize(str: String?): String? {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str!!.toCharArray()
        var capitalizeNext = true
        var phrase = ""
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c)
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase += c
        }
        return phrase
    }

    private fun getPingSpeed() {
        // Pings the host from the backend.ping.host system property five times with a one-second
        // timeout; results arrive on a background thread.
        Ping.onAddress(System.getProperty("backend.ping.host", "www.google.com")).setTimeOutMillis(1000).setTimes(5).doPing(
            object : Ping.PingListener {
                // Any single reply hides the ping loading text, before the average is known.
                override fun onResult(pingResult: PingResult?) {
                    if (pingResult != null) {
                        Handler(Looper.getMainLooper()).post {
                            binding.txtPing.visibility = View.GONE
                        }
                    }
                }

                override fun onFinished(pingStats: PingStats?) {
                    if (pingStats != null) {
                        Logg.d(TAG, pingStats)
                    }
                    // The locale's number format decides separators and rounding; an average of
                    // 23.456 shows as "23.456 ms" in English and "23,456 ms" in German.
                    val numberFormat = NumberFormat.getNumberInstance()
                    model.pingSpeed.postValue(
                        "${numberFormat.format(pingStats?.averageTimeTaken)} ms"
                    )
                    Handler(Looper.getMainLooper()).post {
                        binding.txtPing.visibility = View.GONE
                    }
                }

                // Errors are only logged, so txtPing stays visible and pingSpeed is not posted.
                override fun onError(e: Exception?) {
                    Log.e(TAG, "Error: ${e?.message}")
                }
            }
        )
    }

    /**
     * Recomputes the protect block on every resume: it is hidden for a premium account or a PAY
     * other than FREE or ONE_KEY, and shown otherwise, including when no PAY is stored.
     */
    override fun onResume() {
        super.onResume()
        if (AccountUtils.getAccountSignIn() != null && AccountUtils.getAccountSignIn()!!.isPremium) {
            binding.llProtectData.visibility = View.GONE

        } else if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) != null && (MyPreferenceHelper.getString(
                MyPreferenceHelper.PAY,
                context
            ) != "FREE" && MyPreferenceHelper.getString(
                MyPreferenceHelper.PAY,
                context
            ) != "ONE_KEY")
        ) {
            binding.llProtectData.visibility = View.GONE
        } else {
            binding.llProtectData.visibility = View.VISIBLE
        }
        // The banner is resumed here and paused in onPause, matching the fragment's visible
        // period.
        if (adView != null) adView!!.resume()
    }

    companion object {
        @JvmStatic
        fun newInstance(): IpCheckerFragment {
            return IpCheckerFragment()
        }
    }

    inner class HandlerIpCheckerEven {
        fun onClick(v: View) {
            val id = v.id
            if (id == binding.imgBackFgIpChecker.id) {
                // Back navigation goes through the fragment's listener and does nothing when none
                // is set.
                this@IpCheckerFragment.listener?.onBackToHome()
            } else if (id == binding.btnProtectFgIpChecker.id) {
                // The event is recorded before any account check, so taps by premium users are
                // counted too.
                ConstantsAds.putEvent(
                    "PROTECT_YOUR_DATA",
                    this@IpCheckerFragment.context!!
                )
                // A signed-in premium account, or a paid PAY value, ends the click with nothing
                // opened. Otherwise a finished trial opens DialogActivity and an unfinished one
                // opens SubActivity.
                if (AccountUtils.getAccountSignIn() != null) {
                    if (AccountUtils.getAccountSignIn()!!.isPremium) {
                        return
                    } else if (MyPreferenceHelper.getString(
                            MyPreferenceHelper.PAY, context
                        ) != null && (MyPreferenceHelper.getString(
                            MyPreferenceHelper.PAY,
                            context
                        ) != "FREE" && MyPreferenceHelper.getString(
                            MyPreferenceHelper.PAY,
                            context
                        ) != "ONE_KEY")
                    ) {
                        return
                    } else {
                        if (MyPreferenceHelper.getBooleanValue(
                                MyPreferenceHelper.FINISH_TRIAL,
                                context
                            )
                        ) {
                            this@IpCheckerFragment.startActivity(
                                Intent(this@IpCheckerFragment.context, DialogActivity::class.java)
                            )


                        } else {
                            this@IpCheckerFragment.startActivity(
                                Intent(this@IpCheckerFragment.context, SubActivity::class.java)
                            )
                        }
                    }
                } else if (MyPreferenceHelper.getString(
                        MyPreferenceHelper.PAY,
                        context
                    ) != null && (MyPreferenceHelper.getString(
                        MyPreferenceHelper.PAY,
                        context
                    ) != "FREE" && MyPreferenceHelper.getString(
                        MyPreferenceHelper.PAY,
                        context
                    ) != "ONE_KEY")
                ) {
                    return
                } else {
                    if (MyPreferenceHelper.getBooleanValue(
                            MyPreferenceHelper.FINISH_TRIAL,
                            context
                        )
                    ) {

                        this@IpCheckerFragment.startActivity(
                            Intent(this@IpCheckerFragment.context, DialogActivity::class.java)
                        )

                    } else {
                        this@IpCheckerFragment.startActivity(
                            Intent(this@IpCheckerFragment.context, SubActivity::class.java)
                        )
                    }
                }
            }
        }
    }
}
