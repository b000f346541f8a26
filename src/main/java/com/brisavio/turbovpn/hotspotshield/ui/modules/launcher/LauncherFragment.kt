/*
 * Runs the main VPN screen and turns OpenVPN state, traffic and log callbacks into LiveData
 * updates on a ConnectionInfoViewModel that the bound layout displays. The fragment registers
 * itself with VpnStatus and LiveConnectivityReceiver in onViewCreated and removes itself in
 * onDestroyView. It binds the OpenVPN service in onResume and unbinds it in onPause. Taps go
 * through LaunchVpnHandler, which checks the network and the account, then asks for VPN consent
 * (prepareVpn, onActivityResult), starts the stored profile, or opens another fragment through
 * listener. While connected, a Timer posts the current time every second, and that same tick ends
 * the session once the shown time text passes a threshold.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.dialog.RateDialog
import com.brisavio.turbovpn.hotspotshield.ads.interfaces.IClickDialog
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogOneDayActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLauncherBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.DirectionTransaction
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.ConfirmLogoutDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AutoProtectionFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity

import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.LogItem
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

import kotlinx.android.synthetic.main.fragment_launcher.*

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Implementing four listener interfaces lets the fragment receive VPN state, traffic, log and
 * network-change callbacks directly; the IClickDialog implementation is what startVpn passes to
 * RateDialog.
 */
class LauncherFragment :
    BaseFragment(),
    VpnStatus.ByteCountListener,
    VpnStatus.StateListener,
    LiveConnectivityReceiver.OnNetworkChangeListener,
    VpnStatus.LogListener, IClickDialog{

    internal val TAG = "LauncherFragment"
    private val clickHandler = LaunchVpnHandler()
    /**
     * Set together with updateTimeTask in startTimerTask and cleared together in stopTimerTask, so
     * a non-null timer means a tick is scheduled.
     */
    private var timer: Timer? = null
    /**
     * Holds the result of bindService and stays null when context was null in onResume; onPause
     * unbinds only when this is true.
     */
    private var isBindService: Boolean? = false
    private var updateTimeTask: UpdateTimeTask? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Local copy written only by updateState; the UI and the click handler read
     * connectionInfo.connectionState instead.
     */
    private var connectionState = ConnectionState.NOT_CONNECTED
    /**
     * True from LEVEL_START until LEVEL_CONNECTED has been handled, so updateTimeForModel can tell
     * a connection begun under this fragment from one that was already running.
     */
    private var fromStartToConnected = false

    lateinit var binding: FragmentLauncherBinding
    lateinit var connectionInfo: ConnectionInfoViewModel
    var animator: ValueAnimator? = null
    var timeStop: Int = 0

    /**
     * Timer period in milliseconds, so one tick per second.
     */
    private val UPDATE_INTERVAL: Long = 1000

    override fun onclick(check: Boolean) {
        TODO("not implemented")
    }

    override fun onclickString(check: String?) {
        TODO("not implemented")
    }

    companion object {
        @JvmStatic
        fun newInstance(): LauncherFragment {
            return LauncherFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the ViewModel to the activity lets other fragments of the same activity share
        // the selected location, config and times; the fragment must be attached, or the !!
        // throws.
        connectionInfo = ViewModelProviders.of(activity!!).get(ConnectionInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_launcher,
            container,
            false
        )
        // With a lifecycle owner set, LiveData fields used in the layout refresh the views by
        // themselves.
        binding.lifecycleOwner = this
        binding.connectionInfo = connectionInfo
        binding.clickHandler = clickHandler
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var calendar = Calendar.getInstance()
        // On the first run the current time is stored under timeday; setting checktimeday keeps
        // later runs from overwriting it.
        if (!MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.checktimeday, context)) {
            MyPreferenceHelper.putLongValue(
                MyPreferenceHelper.timeday,
                calendar.timeInMillis,
                context
            )
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.checktimeday, true, context)
        }
        var getstringpayment = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
        // The Destroy flag is set before the check, so DialogOneDayActivity opens only on a run
        // where the flag was still false, and only when PAY is unset, "NO_PAYMENT" or "ONE_KEY".
        if (!MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.Destroy, context)) {
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.Destroy, true, context)
            if (getstringpayment != null) {
                if (getstringpayment == "NO_PAYMENT" || getstringpayment == "ONE_KEY") {
                    startActivity(Intent(context, DialogOneDayActivity::class.java))
                }
            } else {
                startActivity(Intent(context, DialogOneDayActivity::class.java))
            }
        }

        checkDeviceExist()
        // Each add here is paired with a remove in onDestroyView; keep the two lists matched so
        // callbacks stop reaching a destroyed view.
        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)
        VpnStatus.addLogListener(this)
        LiveConnectivityReceiver.addNetworkChangeListener(this)
        addObserver()
        getLastConnectedServer()
    }

    /**
     * Runs only when no location is in the model yet. The task reads the most recent stored
     * config, looks up its location by downloadUrl and posts both; if either lookup returns null,
     * nothing is posted. postValue lets the block post from a non-main thread.
     */
    private fun getLastConnectedServer() {
        val context = context
        if (connectionInfo.location.value == null && context != null) {
            SimpleTask {
                var appDatabase = AppDatabase.getInstance(context)
                val config = VpnConfigRepository.getInstance(context)
                    .getLastVpnConfigDirectly(true)
                val locationRepository = LocationRepository.getInstance(appDatabase.locationDao())
                if (config != null) {
                    val location = locationRepository.findLocationDirectly(config.downloadUrl)
                    if (location != null) {
                        connectionInfo.location.postValue(location)
                        connectionInfo.config.postValue(config)
                    }
                }
            }.execute()
        }
    }

    private fun addObserver() {
        // Bound to viewLifecycleOwner, so ProgressObserver stops receiving loadProgress values
        // once the view is destroyed.
        connectionInfo.loadProgress.observe(viewLifecycleOwner, ProgressObserver(this))
    }

    /**
     * Shows a check icon for 400 ms, then restores the on/off icon that matches the state at that
     * moment; the null check skips the restore if the view is gone by then.
     */
    internal fun showConnectDone() {
        tvActionConnect.visibility = View.GONE
        binding.ivTurnOnOff.setImageResource(R.drawable.ic_checked)
        Handler().postDelayed({
            if (tvActionConnect != null) {
                tvActionConnect.visibility = View.VISIBLE
                val iconRes =
                    if (connectionInfo.connectionState.value == ConnectionState.CONNECTED) R.drawable.ic_connect_on else R.drawable.ic_connect_off
                binding.ivTurnOnOff.setImageResource(iconRes)
                showRating()
            }
        }, 400)
    }

    private fun showRating() {
        context?.let {
            PrefUtils.getInstance(it).getBoolean(Constants.IS_RATE_APP, false)
        }
    }


    /**
     * Reacts only while a VPN is active and the network is lost: it shows the no-network dialog
     * and disconnects. selectVpnListener must be set, or the !! throws.
     */
    override fun onChange(newState: LiveConnectivityReceiver.NetworkType?) {
        if (VpnStatus.isVPNActive()) {
            if (newState == LiveConnectivityReceiver.NetworkType.NOT_CONNECTED) {
                checkNetwork()
                val vpnService = selectVpnListener!!.getOpenVpnService()
                VpnUtils.disconnectToVpn(vpnService, context)
            }
        }
    }

    /**
     * A signed-in app account without a Firebase user goes to the logout dialog. Otherwise the
     * server is asked for the account by Firebase uid, and DeviceCheckCallback handles the reply.
     */
    private fun checkDeviceExist() {
        //only run for a signed-in account
        if (AccountUtils.getAccountSignIn() == null) return

        val auth = FirebaseAuth.getInstance()
        val curUser = auth.currentUser
        if (curUser == null) {
            alertUserLogout()
            return
        }

        val service = ApiUtils.createAccountService()
        val userId = curUser.uid
        service.getMobileClientAccountByUserId(userId).enqueue(DeviceCheckCallback(this))
    }

    internal fun alertUserLogout() {
        val logoutDialog = ConfirmLogoutDialog(requireContext())
        // Cancel only closes the dialog. Agree clears the stored account and the is_login flag,
        // restarts at SplashActivity and finishes the current activity.
        logoutDialog.setListener(object : ConfirmLogoutDialog.OnConfirmLogoutDialogListener {
            override fun onCancel() {
                logoutDialog.dismiss()
            }

            override fun onAgree() {
                logoutDialog.dismiss()
                AccountUtils.setAccountSignIn(null)
                PrefUtils.getInstance(requireContext()).putBoolean("is_login", false)
                activity!!.startActivity(Intent(requireContext(), SplashActivity::class.java))
                activity!!.finish()
            }
        })
        logoutDialog.show()
    }

    /**
     * Returns false and shows an error dialog when there is no network; every caller returns early
     * on false. The fragment must be attached for the context!! calls.
     */
    private fun checkNetwork(): Boolean {
        if (!CommonUtils.isNetworkAvailable(context!!)) {
            AlertErrorDialog(context!!)
                .setTitleDialog(R.string.network_unavailable)
                .setMessageDialog(R.string.connect_network)
                .setPositiveButton(R.string.ok, DismissDialogAction).show()
            return false
        }
        return true

    }

    fun connectToLocation(location: LocationEntity) {
        if (!checkNetwork()) {
            return
        }

        // Marks a location change while a tunnel is up, so the coming LEVEL_START hands the old
        // start time and last tick to the service.
        if (VpnStatus.isVPNActive()) {
            connectionInfo.isChangeLocation.value = true
        }
        binding.lineProgress?.setProgress(0)
        getVpnConfig(location)
    }

    private fun getVpnConfig(location: LocationEntity) {
        val vpnConfigRepository = VpnConfigRepository.getInstance(applicationContext!!)
        val profileUrl = location.profileUrl
        // A location without profileUrl only shows a toast; otherwise the loading is handed to
        // LoadVpnConfigAction on a SimpleTask.
        if (profileUrl != null) {
            SimpleTask(LoadVpnConfigAction(this, vpnConfigRepository, profileUrl, location)).execute()
        } else {
            showToast(R.string.url_not_valid)
        }
    }

    internal fun downloadVpnFile(location: LocationEntity) {
        // Nothing is requested when profileUrl is null; otherwise the reply goes to
        // VpnFileDownloadCallback together with the URL and location.
        location.profileUrl?.let { downloadUrl ->
            ApiUtils.createVpnConfigService().downloadVpnConfig(downloadUrl)
                .enqueue(VpnFileDownloadCallback(this, downloadUrl, location))
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView so no VpnStatus callback runs against a
        // view being torn down.
        VpnStatus.removeStateListener(this)
        VpnStatus.removeByteCountListener(this)
        VpnStatus.removeLogListener(this)
        LiveConnectivityReceiver.removeNetworkChangeListener(this)
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog?.dismiss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val intent = Intent(applicationContext, OpenVPNService::class.java)
        intent.action = OpenVPNService.START_SERVICE
        // The service is bound on every resume with BIND_AUTO_CREATE, which creates it if it is
        // not running; the START_SERVICE action is set on the binding intent.
        isBindService =
            context?.bindService(intent, selectVpnListener!!.getServiceConnection(), Context.BIND_AUTO_CREATE)
    }

    override fun onPause() {
        super.onPause()
        // The flag is reset before unbinding, so a second onPause without a new bind does not
        // unbind again.
        if (isBindService == true) {
            isBindService = false
            context?.unbindService(selectVpnListener!!.getServiceConnection())
        }
    }

    /**
     * Each diff is halved before it is formatted with "/s". For example, diffIn 4096 is formatted
     * as 2048 bytes. Speeds are posted only while the model says CONNECTED, so the last values
     * stay after a disconnect.
     */
    override fun updateByteCount(inp: Long, out: Long, diffIn: Long, diffOut: Long) {
        activity?.let {
            val currentInSpeed = String.format(
                "%s/s", OpenVPNService.humanReadableByteCount((diffIn / 2), true, it.resources)
            )
            val currentOutSpeed = String.format(
                "%s/s", OpenVPNService.humanReadableByteCount((diffOut / 2), true, it.resources)
            )
            if (connectionInfo.connectionState.value == ConnectionState.CONNECTED) {
                connectionInfo.uploadSpeed.postValue(currentOutSpeed)
                connectionInfo.downloadSpeed.postValue(currentInSpeed)
            }
        }
    }

    /**
     * Maps OpenVPN connection levels onto the model: progress, state, the start and current times,
     * the animation and the tick timer.
     */
    override fun updateState(
        state: String,
        logmessage: String,
        localizedResId: Int,
        level: ConnectionStatus
    ) {
        Log.e(TAG, "Level: $level - $logmessage")
        when (level) {
            ConnectionStatus.LEVEL_START -> {
                // LEVEL_START sets the progress to 10. When a location change is pending and both
                // times are known, the model's start time and last tick are copied into the
                // service so the elapsed time carries on across the reconnect.
                connectionInfo.loadProgress.postValue(10)
                if (connectionInfo.isChangeLocation.value == true) {
                    if (connectionInfo.startTime.value != null && connectionInfo.currentTime.value != null) {
                        //if is changing location
                        val openVpnService = selectVpnListener?.getOpenVpnService()
                        openVpnService?.isChangeLocation = true
                        OpenVPNService.mConnectTime = connectionInfo.startTime.value!!
                        openVpnService?.mStopTime = connectionInfo.currentTime.value!!
                    }
                }
                // No ticks run while connecting; the timer restarts on LEVEL_CONNECTED.
                stopTimerTask()
                connectionInfo.connectionState.postValue(ConnectionState.CONNECTING)
                fromStartToConnected = true
            }
            ConnectionStatus.LEVEL_VPNPAUSED -> {
                // A pause stops the video and the timer but leaves state and progress as they are.
                stopAnimation()
                stopTimerTask()
            }
            ConnectionStatus.LEVEL_NOTCONNECTED, ConnectionStatus.LEVEL_AUTH_FAILED -> {
                connectionInfo.loadProgress.postValue(0)
                connectionState = ConnectionState.NOT_CONNECTED
                stopAnimation()
                connectionInfo.connectionState.postValue(ConnectionState.NOT_CONNECTED)
                // During a location change currentTime is kept, because updateTimeForModel needs
                // the last tick to shift the start time; otherwise it is reset to 0.
                if (connectionInfo.isChangeLocation.value != true) {
                    connectionInfo.currentTime.postValue(0)
                }
                stopTimerTask()
            }
            ConnectionStatus.LEVEL_CONNECTED -> {
                connectionInfo.loadProgress.postValue(100)
                connectionState = ConnectionState.CONNECTED
                playAnimation()
                connectionInfo.connectionState.postValue(ConnectionState.CONNECTED)
                // updateTimeForModel reads fromStartToConnected, so it must run before the flag is
                // cleared at the end of this branch.
                updateLocationForModel()
                updateTimeForModel()
                startTimerTask()
                context?.let {
                    val configRepository = VpnConfigRepository.getInstance(it)
                    val currentConfig = connectionInfo.config.value
                    // The connected config gets the current timestamp and is stored through
                    // InsertConfigAction; with no config in the model, null is passed.
                    currentConfig?.timestamp = System.currentTimeMillis()
                    SimpleTask(InsertConfigAction(currentConfig, configRepository)).execute()
                }
                fromStartToConnected = false
            }
            else -> stopTimerTask()
        }
    }

    override fun newLog(logItem: LogItem?) {
        // A null item or a null string ends the call. indexOf(...) == 0 means the line starts with
        // that text; the first matching prefix sets a fixed progress value, and a line that
        // matches none leaves the progress unchanged.
        val log = logItem?.getString(context)?: return
        //the progress is estimated from the openvpn log lines
        when {
            log.indexOf("Current Parameter Settings:") == 0 -> connectionInfo.loadProgress.postValue(
                20
            )
            log.indexOf("library versions:") == 0 -> connectionInfo.loadProgress.postValue(35)
            log.indexOf("VERIFY KU OK") == 0 -> connectionInfo.loadProgress.postValue(45)
            log.indexOf("Control Channel:") == 0 -> connectionInfo.loadProgress.postValue(65)
            log.indexOf("SENT CONTROL [server]:") == 0 -> connectionInfo.loadProgress.postValue(85)
            log.indexOf("Ignoring multicast route:") == 0 -> connectionInfo.loadProgress.postValue(
                98
            )
        }
    }

    override fun setConnectedVPN(uuid: String?) {
    }

    private fun stopAnimation() {
        if (binding.videoView != null) {
            // Posting to the main looper makes the video calls run on the main thread whichever
            // thread calls stopAnimation; the video is paused if it is playing, then hidden.
            Handler(Looper.getMainLooper()).post {
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                }
                binding.videoView.visibility = View.GONE
            }
        }
    }

    private fun playAnimation() {
        if (binding.videoView != null) {
            // Posted to the main looper like stopAnimation; VideoSetupRunnable gets the fragment
            // to work with.
            Handler(Looper.getMainLooper()).post(VideoSetupRunnable(this@LauncherFragment))
        }
    }

    /**
     * Any running timer is stopped first, so at most one UpdateTimeTask is ever ticking. A zero
     * delay makes the first tick immediate, then ticks follow every UPDATE_INTERVAL ms.
     */
    private fun startTimerTask() {
        stopTimerTask()
        if (timer == null) {
            timer = Timer()
            updateTimeTask = UpdateTimeTask()
            timer?.scheduleAtFixedRate(updateTimeTask!!, 0, UPDATE_INTERVAL)
        }
    }

    private fun stopTimerTask() {
        // Does nothing when no timer is set. purge drops the cancelled task from the queue before
        // both references are cleared.
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            updateTimeTask?.cancel()
            timer = null
            updateTimeTask = null
        }
    }


    /**
     * Runs on the Timer's own thread, which is why the model is updated with postValue.
     */
    inner class UpdateTimeTask : TimerTask() {

        override fun run() {
            // This last-tick value is what LEVEL_START passes to the service and what
            // updateTimeForModel uses during a location change.
            connectionInfo.currentTime.postValue(System.currentTimeMillis())
            // Any exception in this block, such as a text shorter than 8 characters or a slice
            // that is not a number, is ignored and the tick simply ends.
            try {
                val curenttime = tvConnectionTime.text
                // Fixed slices of the shown time text: for a text such as "00:02:15", phut is
                // "02".
                val phut = curenttime.subSequence(3, 5)
                val giay = curenttime.subSequence(6, 8)

                // At 1 or more the dissConnect flag is set; launchVpn then shows an interstitial
                // before the next manual disconnect.
                if (Integer.parseInt(phut.toString()) >= 1) {
                    MyPreferenceHelper.putBooleanValue(
                        MyPreferenceHelper.dissConnect,
                        true,
                        context
                    )
                }
                // At 2 or more the session is disconnected and the ticking ends from inside its
                // own task.
                if (Integer.parseInt(phut.toString()) >= 2) {
                    Log.e("sdsdsd1111111111", "zooo")
                    disconnectVpn()
                    stopTimerTask()
                    //the timer thread has no looper, so the toast is shown on the main thread
                    Handler(Looper.getMainLooper()).post {
                        context?.let {
                            Toast.makeText(it, "You have used up 10 minutes free", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            } catch (e: Exception) {
            }

        }
    }


    /**
     * Same lookup as getLastConnectedServer, but it runs only when the model has no location, and
     * it posts the found location, null included, whenever a config exists.
     */
    private fun updateLocationForModel() {
        var location = connectionInfo.location.value
        if (location != null) {
            return
        }
        //if location is null => load the last used location from db
        val context = context ?: return
        SimpleTask {
            val config = VpnConfigRepository.getInstance(context).getLastVpnConfigDirectly(true)
            val locationRepository = LocationRepository.getInstance(
                AppDatabase.getInstance(context).locationDao()
            )
            if (config != null) {
                location = locationRepository.findLocationDirectly(config.downloadUrl)
                connectionInfo.location.postValue(location)
                connectionInfo.config.postValue(config)
            }
        }.execute()
    }

    /**
     * Chooses startTime. It reuses the service's mConnectTime for a connection that was already
     * running, shifts the old start across a location change, and otherwise uses now.
     */
    private fun updateTimeForModel() {
        val startTime = OpenVPNService.mConnectTime
        if (!fromStartToConnected && startTime > 0) {
            //connection is established in last app-session
            connectionInfo.startTime.postValue(startTime)
        } else {
            // With old start 1000, last tick 61000 and now 66000, the new start is 6000. The clock
            // then shows 60 s again, and the reconnect gap is left out.
            if (connectionInfo.isChangeLocation.value == true && fromStartToConnected) {
                //connection changes its location
                val lastTick = connectionInfo.currentTime.value
                val oldStartTime = connectionInfo.startTime.value
                if (lastTick != null && oldStartTime != null) {
                    connectionInfo.startTime.postValue(
                        System.currentTimeMillis() - lastTick + oldStartTime
                    )
                } else {
                    // Without a previous start or last tick there is nothing to carry over, so the
                    // clock starts from now.
                    connectionInfo.startTime.postValue(System.currentTimeMillis())
                }
                // Cleared only after the new start has been posted, so the next plain connect
                // starts from zero.
                connectionInfo.isChangeLocation.postValue(false)
            } else {
                //connection is established in this app-session
                connectionInfo.startTime.postValue(System.currentTimeMillis())
            }
        }
    }

    /**
     * RC_START_VPN is the request code prepareVpn uses for the system VPN consent screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.RC_START_VPN) {
            if (resultCode == Activity.RESULT_OK) {
                // Consent is remembered under ALREADY_CONNECT_VPN before the tunnel starts; a
                // refusal only shows a toast.
                PrefUtils.getInstance(context).putBoolean(Constants.ALREADY_CONNECT_VPN, true)
                startVpn()
            } else {
                Toast.makeText(context, R.string.can_not_start_vpn, Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal fun prepareVpn() {
        // VpnService.prepare returns an Intent only while user consent is still needed; null means
        // consent is already given, so the VPN starts at once.
        val intent = VpnService.prepare(context)
        if (intent != null) {
            Log.e("sdsdsdsdsd", "tes3")
            startActivityForResult(intent, Constants.RC_START_VPN)
        } else {
            startVpn()
        }
    }

    private fun startVpn() {
        Log.e("sdsdsdsdsd", "tes4")
        // Assigned with value instead of postValue, so the state changes at once on the calling
        // thread.
        connectionInfo.connectionState.value = ConnectionState.CONNECTING
        val vpnConfig = connectionInfo.config.value
        val profile = vpnConfig?.profile
        val location = connectionInfo.location.value
        // The profile is named "city, country", for example "Paris, France". A null location field
        // appears in the name as the text "null".
        profile?.mName = "${location?.city}, ${location?.country}"
        VpnUtils.connectToVpn(profile, applicationContext)

        //ask for a rating on every third connection
        var count = MyPreferenceHelper.getInt(MyPreferenceHelper.connectSuccess, context)

        // A negative stored count counts as 0 before the increment, so the first connect stores 1.
        if (count < 0) {
            count = 0
        }
        count = (count + 1)
        MyPreferenceHelper.setInt(MyPreferenceHelper.connectSuccess, count, context)
        if (!MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, context)) {
            // With counts 3, 6, 9 and so on, RateDialog opens unless RateSuccess is set; the
            // fragment itself is the dialog's click target.
            if (count % 3 == 0) {
                val dialog = RateDialog(context!!)
                dialog.setClick(this)
                dialog.show()
            }
        }
    }

    private fun disconnectVpn() {
        Log.e("sdsdsd1111111111", "zooo1231312")
        // Clearing clickUSA means isAccountValid's last accountless branch returns false until
        // that flag is set again.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.clickUSA, false, context)
        val vpnService = selectVpnListener?.getOpenVpnService()
        // selectVpnListener may be null here; the service, possibly null, is passed on as is.
        VpnUtils.disconnectToVpn(vpnService, applicationContext)
    }

    /**
     * Decides whether a connect may go ahead. Without an account it goes by the stored PAY string;
     * a premium account always passes; any other account gets a 72-hour window from its startTime.
     * Some false results also show a toast.
     */
    private fun isAccountValid(context: Context?): Boolean {
        val accountSignIn = AccountUtils.getAccountSignIn()
        if (accountSignIn == null) {
            val getstringpayment = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
            // For "PAY", the result is true only while IS_SET_PREMIUM is false; otherwise
            // login_first is shown.
            if (getstringpayment == "PAY") {
                return if (!MyPreferenceHelper.getBooleanValue(
                        MyPreferenceHelper.IS_SET_PREMIUM,
                        context
                    )
                ) {
                    true
                } else {
                    showToast(R.string.login_first)
                    false
                }
            } else if (getstringpayment == "TRIAL") {
                if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.IS_SET_TRIAL, context)) {
                    showToast(R.string.login_first)
                    return false

                } else {
                    // 72 * 3600 * 1000 is 259,200,000 ms, which fits in an Int. With a trial_time
                    // of 1,000 and a current time of 259,201,001, dif exceeds the limit by 1 and
                    // the call returns false without a toast.
                    var startTime = MyPreferenceHelper.getLongValue("trial_time", context)
                    var dif = System.currentTimeMillis() - startTime
                    return if (dif > 72 * 3600 * 1000)
                        false
                    else {
                        true
                    }
                }

            } else {

                if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.clickUSA, context)) {
                    return true
                }
                return false
            }
        } else if (accountSignIn.isPremium) {
            return true
        } else {
            val trialPeriod = 72 * 3600 * 1000
            val current = System.currentTimeMillis()
            // Unlike the accountless trial, an expired signed-in trial shows trial_end.
            if (current - accountSignIn.startTime > trialPeriod) {
                showToast(R.string.trial_end)
                return false
            }
            return true
        }
    }

    /**
     * Set as the layout's clickHandler in onCreateView; every bound view sends its click to
     * onClick.
     */
    inner class LaunchVpnHandler : IClickDialog {
        override fun onclick(check: Boolean) {
            TODO("not implemented")
        }

        override fun onclickString(check: String?) {
            TODO("not implemented")
        }

        fun onClick(view: View) {
            // The branches are compared with the runtime view ids, and the first match runs.
            when (view.id) {
                binding.ivSetting.id -> openSettingFragment()
                binding.ivUserInfo.id -> openUserInfoFragment()
                binding.ivTurnOnOff.id -> launchVpn()
                binding.rlServerLocation.id -> changeLocation()
                binding.llAutoProtection.id -> {
                    // Each tool entry records an analytics event through ConstantsAds.putEvent and
                    // opens its fragment; IP Checker also shows an interstitial after opening.
                    ConstantsAds.putEvent("Auto_Protection", context!!)

                    autoProtection()
                }
                binding.llSpeedTest.id -> {
                    ConstantsAds.putEvent("Speed_Test", context!!)

                    runSpeedTest()
                }
                binding.llIpChecker.id -> {
                    checkIp()

                    ConstantsAds.putEvent("IP_Checker", context!!)

                    AdsClass.showAdmobInterstitialAd(
                        context!!,
                        "ca-app-pub-3940256099942544/1033173712"
                    )
                }
                binding.llDnsLeakTest.id -> {
                    ConstantsAds.putEvent("DNS_Leak_Test", context!!)

                    testDnsLeak()
                }
            }
        }

        /**
         * Without a network it only shows the dialog. In NOT_CONNECTED it tries to connect; in
         * CONNECTING or CONNECTED it disconnects.
         */
        private fun launchVpn() {
            if (!checkNetwork()) {
                return
            }
            if (connectionInfo.connectionState.value == ConnectionState.NOT_CONNECTED) {
                // Cleared at each new connect, so the interstitial before a disconnect appears
                // only after the timer sets it again.
                MyPreferenceHelper.putBooleanValue(
                    MyPreferenceHelper.dissConnect,
                    false,
                    context
                )

                val config = connectionInfo.config.value
                if (config?.profile != null) {
                    //run vpn if it already installed
                    if (!isAccountValid(context)) {
                        listener?.onRequireOpenFragment(CountryListFragment.newInstance())
                    } else {
                        prepareVpn()
                    }
                } else {
                    //is first installed time
                    if (VpnService.prepare(context) == null) {
                        //vpn permission is already granted
                        val accountSignIn = AccountUtils.getAccountSignIn()
                        if (accountSignIn != null && accountSignIn.isPremium && connectionInfo.location.value != null) {
                            //is premium account, can run vpn
                            if (isAccountValid(context)) {
                                VpnUtils.connectPreviousVpn(applicationContext!!)
                            }
                            return
                        }
                    }
                    listener?.onRequireOpenFragment(CountryListFragment.newInstance())
                }
            } else {
                // dissConnect is set by UpdateTimeTask once its slice reaches 1, so only then does
                // the interstitial show before disconnecting.
                if (MyPreferenceHelper.getBooleanValue(
                        MyPreferenceHelper.dissConnect,
                        context
                    )
                ) {
                    AdsClass.showAdmobInterstitialAd(
                        context!!,
                        "ca-app-pub-3940256099942544/1033173712"
                    )
                }
                disconnectVpn()
            }
        }

        private fun changeLocation() {
            listener?.onRequireOpenFragment(CountryListFragment.newInstance())
        }

        private fun openSettingFragment() {
            listener?.onRequireOpenFragment(
                SettingFragment.newInstance(),
                DirectionTransaction.RIGHT_TO_LEFT
            )
        }

        private fun openUserInfoFragment() {
            // Without an account the user goes back to SplashActivity and this activity finishes;
            // on one manufacturer matched by Build.MANUFACTURER, the new task is kept out of
            // recents.
            if (AccountUtils.getAccountSignIn() == null) {
                val intent = Intent(activity, SplashActivity::class.java)
                if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                activity?.startActivity(intent)
                activity?.finish()
            } else {
                listener?.onRequireOpenFragment(
                    AccountInfoFragment.newInstance(),
                    DirectionTransaction.LEFT_TO_RIGHT
                )
            }
        }

        private fun autoProtection() {
            listener?.onRequireOpenFragment(
                AutoProtectionFragment.newInstance(),
                DirectionTransaction.TOP_TO_BOTTOM
            )
        }

        private fun runSpeedTest() {
            // This is the only tool entry that checks the network before opening its fragment.
            if (!checkNetwork()) {
                return
            }
            listener?.onRequireOpenFragment(
                SpeedTestPrepareFragment.newInstance(),
                DirectionTransaction.TOP_TO_BOTTOM
            )
        }

        private fun checkIp() {
            listener?.onRequireOpenFragment(
                IpCheckerFragment.newInstance(),
                DirectionTransaction.TOP_TO_BOTTOM
            )
        }

        private fun testDnsLeak() {
            listener?.onRequireOpenFragment(
                DnsLeakTestFragment.newInstance(),
                DirectionTransaction.TOP_TO_BOTTOM
            )
        }
    }

}
