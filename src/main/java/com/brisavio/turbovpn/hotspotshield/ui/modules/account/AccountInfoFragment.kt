/*
 * Runs the account screen: plan status, the list of registered devices, and actions to rate the
 * app, upgrade, change password and log out. Device rows come first from the local database and
 * then from the API, and the API result also replaces the stored rows. The layout is bound to a
 * HandlerAccount instance, whose methods act as click targets and reach the fragment's binding,
 * auth client and dialogs. There are two remote deletions: the fragment's deleteDevice removes a
 * listed device by adapter position and edits the list in place, while the handler's deleteDevice
 * removes this device and restarts the app signed out. Plan visibility is recomputed from the
 * stored sign-in account on every resume.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account

import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.firebase.ui.auth.AuthUI
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogActivity
import com.brisavio.turbovpn.hotspotshield.ads.screen.SubActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentAccountInfoBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.adapter.AdapterShowAccount
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device
import com.brisavio.turbovpn.hotspotshield.ui.modules.changepass.ChangePasswordFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.splash.SplashActivity

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountInfoFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): AccountInfoFragment {
            return AccountInfoFragment()
        }
    }

    private lateinit var binding: FragmentAccountInfoBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var adapterShowAccount: AdapterShowAccount
    /**
     * Created with the fragment, so it already exists when onCreateView hands it to the binding.
     */
    private val handler = HandlerAccount()
    /**
     * Holds only the logout confirmation, so onDestroyView can dismiss it if it is still showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Stays null unless the PAY preference is "FREE" or "ONE_KEY" when the fragment is created.
     */
    internal var mBillingHelper: IabHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing PAY value skips billing setup, as does any value other than the two listed.
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) != null && (
                        MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == "FREE"
                                || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == "ONE_KEY")) {
            mBillingHelper = IabHelper(activity, ConstantsAds.base64EncodedPublicKey)

            mBillingHelper?.let { ConstantsAds.initSubscription(activity!!, it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_info, container, false)
        binding.handler = handler
        binding.mRecyclerDevice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter must exist before getLocalData and getDataApi run below, because both feed
        // it through updateRecycleView.
        adapterShowAccount = AdapterShowAccount(context!!)
        binding.mRecyclerDevice.adapter = adapterShowAccount

        // The ID token and email requests configure the client that logOut uses on its Google
        // sign-out path.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        // auth must be set here because onStart reads it.
        auth = FirebaseAuth.getInstance()
        // The local and remote loads both call updateRecycleView, so whichever delivers last is
        // what the list shows.
        getLocalData()
        getDataApi()

        binding.btnRate.setOnClickListener {
            // The market: scheme opens the store app. If nothing handles it,
            // ActivityNotFoundException sends the user to the store's web page instead.
            val uri = Uri.parse("market://details?id=" + context!!.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // To count with Play market backstack, After pressingz back button,
            // to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context!!.packageName)))
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delete taps on a row always go through a confirmation dialog before any request is sent.
        adapterShowAccount.setOnDeleteItemListener { position ->
            confirmDeleteDevice(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Only the positive button sends the request; cancel just closes the dialog.
     */
    private fun confirmDeleteDevice(position: Int) {
        AlertErrorDialog(context!!)
                .setTitleDialog(R.string.remote_logout)
                .setMessageDialog(R.string.detail_remote_logout)
                .setPositiveButton(R.string.ok) {
                    it.dismiss()
                    deleteDevice(position)
                }
                .setNegativeButton(R.string.cancel) { it.dismiss() }
                .show()
    }

    /**
     * The row is read at call time and the uid comes from the current Firebase user, which must be
     * signed in or the !! throws.
     */
    private fun deleteDevice(position: Int) {
        val device = adapterShowAccount.listData[position]
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val deviceId = device.deviceId
        val deleteService: Call<ResponseBody> = ApiUtils.createAccountService()
                .deleteMobileClientAccount(uid, deviceId)
        deleteService.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A detached fragment has no context for a toast, so the failure is dropped.
                if (context == null) return
                Toast.makeText(context, R.string.delete_device_failed, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The screen was left while the request was pending: there is nothing to update.
                if (context == null) return
                // Only 200 changes the list; 204, 401 and 403 each show their own message, and any
                // other code does nothing.
                if (response.code() == 200) {
                    Toast.makeText(context, R.string.delete_success, Toast.LENGTH_LONG).show()
                    // The captured Device object is removed from the list, and the removal is
                    // announced at the position it had when the request started.
                    adapterShowAccount.listData.remove(device)
                    adapterShowAccount.notifyItemRemoved(position)
                    // The label always shows the new count here, for example 3 devices minus one
                    // gives "(2/5)", while updateRecycleView updates it only for premium accounts.
                    binding.numberDevice.text = "(${adapterShowAccount.listData.size}/5)"
                } else if (response.code() == 204) {
                    Toast.makeText(context, R.string.no_content, Toast.LENGTH_LONG).show()
                } else if (response.code() == 401) {
                    Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_LONG).show()
                } else if (response.code() == 403) {
                    Toast.makeText(context, R.string.forbidden, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Reads the stored device list once to fill the screen before the API answers.
     */
    private fun getLocalData() {
        if (context == null) {
            return
        }

        val repo = DeviceRepository.getInstance(context!!)
        run {
            val liveDevices = repo.getDevicesFromDb()
            liveDevices.observe(this@AccountInfoFragment, object : Observer<List<Device>> {
                override fun onChanged(devices: List<Device>?) {
                    // The observer removes itself on its first emission, so later database writes,
                    // such as the replacement in getDataApi, do not refresh the list again.
                    liveDevices.removeObserver(this)
                    devices?.let {
                        updateRecycleView(it)
                    }
                }
            })
        }
    }

    /**
     * Fetches the device list from the API, shows it, then replaces the stored copy with it.
     */
    private fun getDataApi() {
        val repo = DeviceRepository.getInstance(context!!)
        val liveDevices = repo.getDevicesFromApi()
        liveDevices.observe(this, object : Observer<List<Device>> {
            override fun onChanged(devices: List<Device>?) {
                liveDevices.removeObserver(this)
                // A null result leaves both the list and the stored rows unchanged.
                if (devices != null) {
                    updateRecycleView(devices)
                    // Once the fragment is detached, the screen is still updated but the result is
                    // not stored.
                    if (context == null) {
                        return
                    }
                    SimpleTask {
                        // Deletes before inserting, so the stored rows end up equal to the API
                        // list rather than a merge with old entries.
                        repo.deleteAllFromDb()
                        repo.insertToDb(devices)
                    }.execute()
                }
            }
        })
    }

    /**
     * Replaces the adapter data and redraws every row. The count label is set only for premium
     * accounts; otherwise it keeps whatever text it already had.
     */
    internal fun updateRecycleView(devices: List<Device>) {
        adapterShowAccount.setListData(devices)
        if (AccountUtils.getAccountSignIn()?.isPremium == true) binding.numberDevice.text = "(${devices.size}/5)"
        adapterShowAccount.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Check if user is signed in (non-null) and update UI accordingly.
        val currentUser = auth.currentUser
        updateUI(currentUser)
    }

    /**
     * Only a non-null user changes the binding, and the bound account carries just the email.
     * Passing null leaves the previous value in place.
     */
    internal fun updateUI(currentUser: FirebaseUser?) {
        if (currentUser != null) {
            val accountSignIn = AccountSignIn()
            accountSignIn.email = currentUser.email
            binding.accountSignIn = accountSignIn

        }

    }

    /**
     * Chooses one of three layouts: premium, trial or free with the upgrade panel. Premium wins
     * regardless of startTime.
     */
    override fun onResume() {
        super.onResume()
        val isPremium: Boolean? = AccountUtils.getAccountSignIn()?.isPremium
        // With no stored account, start is 0, so now - start far exceeds the trial window and the
        // free layout is shown.
        val start: Long = AccountUtils.getAccountSignIn()?.startTime ?: 0
        if (isPremium == true) {
            binding.mFreeAccount.visibility = View.INVISIBLE
            binding.mPremiumAccount.visibility = View.VISIBLE
            binding.mTrailAccount.visibility = View.INVISIBLE
            binding.mLayoutUpgrade.visibility = View.INVISIBLE
        } else {
            val now = System.currentTimeMillis()

            // trial period of three days
            if (now - start <= 259200000) {
                binding.mFreeAccount.visibility = View.INVISIBLE
                binding.mPremiumAccount.visibility = View.INVISIBLE
                binding.mTrailAccount.visibility = View.VISIBLE
                binding.mLayoutUpgrade.visibility = View.INVISIBLE

            } else {
                binding.mFreeAccount.visibility = View.VISIBLE
                binding.mPremiumAccount.visibility = View.INVISIBLE
                binding.mTrailAccount.visibility = View.INVISIBLE
                binding.mLayoutUpgrade.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Returns true when a network is available. Otherwise it shows an error dialog and returns
     * false, so the caller stops.
     */
    private fun checkNetwork(): Boolean {
        if (CommonUtils.isNetworkAvailable(context!!)) {
            return true
        }

        AlertErrorDialog(context!!)
                .setShowIcon(true)
                .setTitleDialog(R.string.network_unavailable)
                .setMessageDialog(R.string.connect_network)
                .setPositiveButton(R.string.ok) { it.dismiss() }
                .show()
        return false
    }

    /**
     * An inner class, so the layout's click targets can use the fragment's binding, auth client,
     * dialogs and listener.
     */
    inner class HandlerAccount {
        /**
         * Checks the network, then asks for confirmation. On OK it disconnects the VPN first, then
         * signs out and unregisters this device.
         */
        fun logOut() {
            if (!checkNetwork()) {
                return
            }

            // Stored in alertDialog so onDestroyView can dismiss it.
            alertDialog = AlertDialog.Builder(context!!)
                    .setMessage(R.string.do_you)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        VpnUtils.disconnectToVpn(selectVpnListener?.getOpenVpnService(), context)
                        val user = auth.currentUser
                        user?.let {
                            val uid = it.uid
                            if (uid != null) {
                                val account = Gson().fromJson(PrefUtils.getInstance(requireContext()).getString("ACCOUNT", ""), AccountSignIn::class.java)
                                // An empty stored email takes the Google client sign-out path. Any
                                // other email, or no stored account, signs out through AuthUI.
                                if (account?.email.equals("")) {
                                    googleSignInClient.signOut().addOnCompleteListener(requireActivity()) {
                                        updateUI(null)
                                        // This resolves to the handler's deleteDevice(String),
                                        // which removes this device, not the fragment's
                                        // position-based overload.
                                        deleteDevice(uid)
                                    }
                                } else {
                                    AuthUI.getInstance()
                                            .signOut(requireContext())
                                            .addOnCompleteListener { task: Task<Void?> ->
                                                if (task.isSuccessful) {
                                                    updateUI(null)
                                                    deleteDevice(uid)
                                                    dialog.dismiss()
                                                }
                                            }
                                }
                            }
                        }
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
        }

        /**
         * A set FINISH_TRIAL flag opens DialogActivity; otherwise, including when the flag is
         * unset, SubActivity opens.
         */
        fun becomeVip() {
            if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.FINISH_TRIAL, context))
                startActivity(Intent(context, DialogActivity::class.java))
            else startActivity(Intent(context, SubActivity::class.java))
        }

        /**
         * Does nothing when no listener is attached.
         */
        fun onBack() {
            listener?.onBackToHome()
        }

        /**
         * This unregisters the current device by its own id. Only a 200 clears the local sign-in
         * state and restarts at SplashActivity. A failure only shows a message, so the user stays
         * signed in locally.
         */
        internal fun deleteDevice(uid: String) {
            val deleteService: Call<ResponseBody> = ApiUtils.createAccountService()
                    .deleteMobileClientAccount(uid, CommonUtils.getDeviceId(context!!))
            deleteService.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    showToast(R.string.error_occurred)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A detached fragment cannot start the splash screen, so the response is
                    // ignored.
                    if (context == null) return
                    if (response.code() == 200) {
                        // Clears three pieces of sign-in state. IS_SIGN_IN_GG becomes a single
                        // space, so changePassword's check against "GG" no longer matches.
                        AccountUtils.setAccountSignIn(null)
                        PrefUtils.getInstance(requireContext()).putBoolean("is_login", false)
                        PrefUtils.getInstance(requireContext()).putString("IS_SIGN_IN_GG", " ")
                        val intent = Intent(context!!, SplashActivity::class.java)
                        // On devices from one manufacturer, the splash screen is also kept out of
                        // the recent-apps list.
                        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        }
                        // The splash screen is started before the current activity finishes, so
                        // the app restarts from it signed out.
                        activity!!.startActivity(intent)
                        Toast.makeText(context, R.string.successfully, Toast.LENGTH_LONG).show()
                        activity!!.finish()
                    } else if (response.code() == 204) {
                        Toast.makeText(context, R.string.no_content, Toast.LENGTH_LONG).show()
                    } else if (response.code() == 401) {
                        Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_LONG).show()
                    } else if (response.code() == 403) {
                        Toast.makeText(context, R.string.forbidden, Toast.LENGTH_LONG).show()
                    }
                }

            })
        }

        fun changePassword() {
            // Accounts marked "GG" in IS_SIGN_IN_GG are turned away before the stored account is
            // read.
            if (PrefUtils.getInstance(requireContext()).getString("IS_SIGN_IN_GG", "") == "GG") {
                Toast.makeText(requireContext(), "Please sign in with app's account", Toast.LENGTH_LONG).show()
                return
            }
            // An empty stored string parses to null in Gson, so a user with no saved account gets
            // the please-login message below.
            val account = Gson().fromJson(PrefUtils.getInstance(requireContext()).getString("ACCOUNT", ""), AccountSignIn::class.java)
            if (account == null || account.email.equals("")) {
                Toast.makeText(requireContext(), R.string.please_login_your_acc, Toast.LENGTH_LONG).show()
                return
            }
            // Opening the fragment depends on the listener; when none is attached, nothing
            // happens.
            listener?.onRequireOpenFragment(ChangePasswordFragment.newInstance())
        }
    }
}
