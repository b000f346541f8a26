/*
 * Shows the list of VPN locations and decides, on each tap, whether the user may connect to the
 * chosen one or must first subscribe, watch a rewarded ad or see an interstitial. Locations come
 * from a fragment-scoped LocationListViewModel backed by the Room repository, while connection
 * state lives in a ConnectionInfoViewModel shared with the activity and fed by VPN status
 * callbacks. A tap runs through onItemClick and checkStatus; a location that is held back is
 * parked in locationTemp until a dialog choice in onChoice, a later onResume with an active
 * subscription, or a successful activity result hands it to selectVpnListener. The rewarded ad is
 * created in onCreate, paused and resumed with the fragment, and loaded again after each close.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogCongrations
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogWatch
import com.brisavio.turbovpn.hotspotshield.ads.dialog.SubListener
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentCountryListBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener
import com.brisavio.turbovpn.hotspotshield.ui.adapters.CountryListAdapter
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState

import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

class CountryListFragment : BaseFragment(), OnItemClickListener, VpnStatus.StateListener, SubListener, RewardedVideoAdListener {

    private lateinit var binding: FragmentCountryListBinding
    private lateinit var connectionInfo: ConnectionInfoViewModel
    /**
     * Request code matched in onActivityResult; a RESULT_OK for it selects the parked location.
     */
    private val RC_BUY_SERVER: Int = 100
    /**
     * Bound to the layout as its locationHandler and also serves the toolbar back button.
     */
    private val clickHandler = ServerLocationHandler()
    /**
     * Location held while a watch dialog is open; read by onChoice("enjoy"), onResume and
     * onActivityResult, and never cleared here, so a later subscription check can still select it.
     */
    private var locationTemp: LocationDetailViewModel? = null
    internal var mBillingHelper: IabHelper? = null
    private var mService: OpenVPNService? = null
    var mRewardedVideoAd: RewardedVideoAd? = null
    /**
     * Result of the last bindService call; onPause unbinds only when it is true, so a failed bind
     * is not followed by an unbind.
     */
    private var isBindService: Boolean? = false
    /**
     * Keeps a reference to the running OpenVPNService while bound; binders of any other type leave
     * mService unchanged.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            if (binder is OpenVPNService.LocalBinder) {
                mService = binder.getService()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * Closing the ad starts loading the next one, so the watch choice can find an ad ready.
     */
    override fun onRewardedVideoAdClosed() {
        loadRewardedVideoAd()
    }


    /**
     * Every reward opens the congratulations dialog with this fragment as its listener, so the
     * user's choice there comes back through onChoice.
     */
    override fun onRewarded(reward: RewardItem?) {
        val dialog = DialogCongrations(context!!)
        dialog.setClick(this@CountryListFragment)
        dialog.show()

    }

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    /**
     * Only shows a retry toast; no new load starts here, so the next request comes from
     * onRewardedVideoAdClosed or a new onCreate.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Toast.makeText(activity!!, "Please try again after a few seconds!", Toast.LENGTH_SHORT).show()

    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    /**
     * Skips the request while an ad is already loaded, so repeated calls do not replace a ready
     * ad.
     */
    private fun loadRewardedVideoAd() {
        if (!mRewardedVideoAd!!.isLoaded()) {
            mRewardedVideoAd!!.loadAd("ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build())
        }
    }

    /**
     * Handles the string a dialog reports: "rate" sets a flag that onResume turns into a
     * congratulations dialog, "get" opens the subscription screen, "enjoy" connects to the parked
     * location, and "watch" shows the rewarded ad only when one is loaded; any other string does
     * nothing.
     */
    override fun onChoice(check: String) {
        if (check == "rate") {
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.clickbtnRate, true, context)
        } else if (check == "get") {
            context!!.startActivity(Intent(context, SubActivity::class.java).putExtra("value", 5))
        } else if (check == "enjoy") {
            var location = locationTemp?.location?.value
            if (location != null) {
                selectVpnListener?.onSelectAndBack(location)
            }
        } else if (check == "watch") {
            Log.e("sdsdsd1111", "zooo")
            if (mRewardedVideoAd!!.isLoaded) {
                Log.e("sdsdsd111", "show")
                mRewardedVideoAd!!.show()

            }
        }
    }

    /**
     * IabHelper is built before initSubscription, which receives it; the ads SDK is initialised
     * before the rewarded instance is fetched, and the listener is set before the first load so a
     * load failure reaches this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBillingHelper = IabHelper(getActivity(), ConstantsAds.base64EncodedPublicKey)
        ConstantsAds.initSubscription(getActivity()!!, mBillingHelper!!)

        MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000")
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        mRewardedVideoAd!!.rewardedVideoAdListener = this
        loadRewardedVideoAd()

    }

    /**
     * Wires the adapter to two sources: the location list LiveData refills it, and every change of
     * connectionState passes the whole shared view model to the adapter so it can mark the
     * connected row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country_list, container, false)
        val lifecycleOwner = this@CountryListFragment
        binding.lifecycleOwner = lifecycleOwner


        binding.locationHandler = clickHandler
        binding.tbCountryList.setBackListener { clickHandler.onBack() }

        val locations = getLocations()
        val listAdapter = CountryListAdapter(this)
        locations.allLocations().observe(lifecycleOwner, Observer {
            listAdapter.updateData(it)
        })

        binding.rvListCountry.adapter = listAdapter

        // Scoped to the activity, so this instance holds the location and state that other screens
        // of the same activity set.
        connectionInfo = ViewModelProviders.of(activity!!).get(ConnectionInfoViewModel::class.java)
        connectionInfo.connectionState.observe(lifecycleOwner, Observer {
            listAdapter.updateConnectedInfo(connectionInfo)
        })
        // Users whose trial is recorded as finished get DialogActivity; all others go straight to
        // SubActivity.
        binding.btnBecomeVip.setOnClickListener {
            if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.FINISH_TRIAL, context))
                startActivity(Intent(context, DialogActivity::class.java))
            else
                startActivity(Intent(context, SubActivity::class.java))

        }


        return binding.root
    }


    /**
     * Binds to OpenVPNService on each resume, paired with the unbind in onPause. The VIP button is
     * hidden when the signed-in account is premium, the stored PAY value is exactly "PAY", or a
     * trial account is still valid; in that case a location parked in locationTemp is selected, so
     * returning from a purchase can finish the pending connection.
     */
    override fun onResume() {
        super.onResume()
        if (mRewardedVideoAd != null)
            mRewardedVideoAd!!.resume(context)
        // The flag is cleared before the dialog is shown, so one rate click yields one dialog.
        if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.clickbtnRate, context)) {
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.clickbtnRate, false, context)
            val dialog = DialogCongrations(context!!)
            dialog.setClick(this)
            dialog.show()

        }

        val intent = Intent(applicationContext, OpenVPNService::class.java)
        intent.setAction(OpenVPNService.START_SERVICE)
        isBindService = context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        //check subscription
        if ((AccountUtils.getAccountSignIn()?.isPremium() == true)
                || (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == "PAY")||((AccountUtils.isTrialAccount(context) && AccountUtils.isTrialValid(context)))) {
            binding.btnBecomeVip.visibility = View.GONE
            if (locationTemp?.location?.value != null) {
                selectVpnListener?.onSelectAndBack(locationTemp?.location?.value!!)
            }
        } else
            binding.btnBecomeVip.visibility = View.VISIBLE
    }

    /**
     * Registered here and removed in onDestroyView, so updateState only runs after onCreateView
     * has set connectionInfo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VpnStatus.addStateListener(this)
    }

    override fun onDestroyView() {
        VpnStatus.removeStateListener(this)

        super.onDestroyView()
    }

    override fun onDestroy() {
        // The ad made in onCreate lives as long as the fragment, not its view.
        if (mRewardedVideoAd != null)
            mRewardedVideoAd!!.destroy(context)
        super.onDestroy()
    }

    /**
     * Maps VPN levels to progress and state: LEVEL_START gives 10 and CONNECTING, LEVEL_CONNECTED
     * gives 100 and CONNECTED, LEVEL_NOTCONNECTED and LEVEL_AUTH_FAILED give 0 and NOT_CONNECTED;
     * any other level leaves both unchanged. postValue lets the callback arrive off the main
     * thread and still deliver on it.
     */
    override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?) {
        when (level) {
            ConnectionStatus.LEVEL_START -> {
                connectionInfo.loadProgress.postValue(10)
                connectionInfo.connectionState.postValue(ConnectionState.CONNECTING)
            }
            ConnectionStatus.LEVEL_CONNECTED -> {
                connectionInfo.loadProgress.postValue(100)
                connectionInfo.connectionState.postValue(ConnectionState.CONNECTED)

            }
            ConnectionStatus.LEVEL_NOTCONNECTED, ConnectionStatus.LEVEL_AUTH_FAILED -> {
                connectionInfo.loadProgress.postValue(0)
                connectionInfo.connectionState.postValue(ConnectionState.NOT_CONNECTED)
            }
        }
    }

    /**
     * Pausing the ad and unbinding mirror onResume; the flag is reset before unbinding, so a
     * second onPause does not unbind again.
     */
    override fun onPause() {
        super.onPause()
        if (mRewardedVideoAd != null)
            mRewardedVideoAd!!.pause(context)
        if (isBindService == true) {
            isBindService = false
            context?.unbindService(serviceConnection)
        }
    }

    /**
     * The position picks one per-location preference flag, from KEY_AUS at 0 to KEY_CA at 8;
     * positions above 8 leave it false. The flag is passed to checkStatus as isWatchAd, where true
     * returns no_error_found for any account that passes the premium check.
     */
    override fun onItemClick(item: Any, position: Int) {

        var check = false
        when (position) {
            0 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_AUS, context)
            }
            1 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_UK, context)
            }
            2 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_Ger, context)
            }
            3 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_FR, context)
            }
            4 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_JP, context)
            }
            5 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_US, context)
            }
            6 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_NL, context)
            }
            7 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_SIN, context)
            }
            8 -> {
                check = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.KEY_CA, context)

            }
        }


        // Items that are not LocationDetailViewModel are ignored.
        if (item is LocationDetailViewModel) {
            val statusVPN = checkStatus(item, check)
            when (statusVPN) {
                R.string.no_error_found -> {
                    item.location.value?.let { selectVpnListener?.onSelectAndBack(it) }
                }
                // These three results do not simply block: position 0 still connects, sets
                // clickUSA and shows an interstitial, while other positions open the watch dialog
                // unless the openVpn flag is set, in which case they connect directly.
                R.string.sub_payment, R.string.trial_end, R.string.you_need_tobe_premium -> {

                    when (position) {
                        0 -> {
                            item.location.value?.let { selectVpnListener?.onSelectAndBack(it) }

                            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.clickUSA, true, context)
                            AdsClass.showAdmobInterstitialAd(context!!, "ca-app-pub-0000000000000000/0000000000")
                        }
                        else -> {
                            if (!MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.openVpn, context)) {
                                // Parked so that onChoice("enjoy") or a later onResume can connect
                                // to it after the dialog.
                                locationTemp = item
                                val dialog = DialogWatch(context!!)
                                dialog.setClick(this)
                                dialog.show()
                            } else {
                                item.location.value?.let { selectVpnListener?.onSelectAndBack(it) }
                            }

                        }
                    }


                }
                else -> {
                    // Any other status, such as you_have_connected_this_vpn, is shown to the user
                    // as a toast.
                    showToast(statusVPN)
                }
            }


        }

    }

    /**
     * Returns a string resource id naming the outcome; no_error_found means the location may be
     * selected, and an account that is neither premium nor has a stored PAY value other than
     * "FREE" gets sub_payment. Example: PAY holds a value other than "FREE" and "PAY", isWatchAd
     * is false, the account is not a trial one and nobody is signed in; startTime falls back to 0,
     * the elapsed time exceeds the limit, and the result is you_need_tobe_premium.
     */
    private fun checkStatus(model: LocationDetailViewModel, isWatchAd: Boolean): Int {

        val isPremium = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
        val accountSignIn = AccountUtils.getAccountSignIn()

        var status: Int

        if ((accountSignIn?.isPremium() == true) ||
                (isPremium != null && isPremium != "FREE")) {
            if (isPremium == "PAY" || isWatchAd) return R.string.no_error_found

            if (AccountUtils.isTrialAccount(context)) {
                if (!AccountUtils.isTrialValid(context))
                    return R.string.trial_end
                return R.string.no_error_found
            }

            if (!(accountSignIn?.isPremium() == true)) {
                // A missing account or start time counts as 0, so the elapsed time is the whole
                // current clock value and the check fails.
                val startTime = accountSignIn?.getStartTime() ?: 0L
                // older than three days
                if (System.currentTimeMillis() - startTime > 259200000L) {
                    return R.string.you_need_tobe_premium
                }
            }

            // Only the location already held in the shared view model can be refused here, and
            // only while it is connected or connecting; choosing a different location passes.
            if (connectionInfo.location.value?.id != model.location.value?.id) {
                status = R.string.no_error_found
            } else {
                status = if (connectionInfo.connectionState.value == ConnectionState.CONNECTED || connectionInfo.connectionState.value == ConnectionState.CONNECTING) {
                    R.string.you_have_connected_this_vpn
                } else
                    R.string.no_error_found
            }

        } else {
            status = R.string.sub_payment
        }
        return status
    }


    /**
     * A successful result for RC_BUY_SERVER connects to the parked location; other request codes
     * only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_BUY_SERVER && resultCode == Activity.RESULT_OK) {
            locationTemp?.location?.value?.let { selectVpnListener?.onSelectAndBack(it) }
        }
    }

    /**
     * The factory supplies the repository; the view model is scoped to this fragment, so the same
     * instance and its LiveData survive re-creation of the view.
     */
    private fun getLocations(): LocationListViewModel {
        val factory = LocationListFactory(getLocationRepository())
        return ViewModelProviders.of(this, factory).get(LocationListViewModel::class.java)
    }

    /**
     * Builds the repository over the Room location DAO; needs the fragment to be attached, since
     * the context is forced non-null.
     */
    private fun getLocationRepository(): LocationRepository {
        return LocationRepository.getInstance(AppDatabase.getInstance(context!!).locationDao())
    }

    companion object {
        @JvmStatic
        fun newInstance() = CountryListFragment()
    }

    /**
     * Adds nothing to BaseHandler; as an inner class each instance holds a reference to this
     * fragment.
     */
    inner class ServerLocationHandler : BaseHandler()
}
