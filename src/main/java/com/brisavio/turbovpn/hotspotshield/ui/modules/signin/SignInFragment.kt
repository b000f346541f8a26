/*
 * Runs the sign-in screen: the user signs in with email and password or with Google through
 * Firebase Auth, and the app then decides whether this device may use the account. After
 * authentication, two lookups start side by side: the device account from the REST service
 * (checkDevicesByUser) and the premium record from the Realtime Database (checkPremiumAccount).
 * Each lookup clears its own busy flag, stores its result in signInData and calls
 * checkAccountType. Only the call that finds both flags cleared goes on, and checkError then
 * decides whether to log in, refuse, or first register the device through putDevice. A successful
 * login saves the credentials to preferences and replaces this activity with MainActivity.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLoginSignInBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.IOnSignFragmentManager
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoadingDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device
import com.brisavio.turbovpn.hotspotshield.ui.modules.resetpass.ResetFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.SignInData
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User
import me.logg.Logg
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignInFragment : BaseFragment(), TextWatcher {

    private var signFragmentManager: IOnSignFragmentManager? = null

    /**
     * Requires the host to implement IOnSignFragmentManager; attaching to any other context throws
     * a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IOnSignFragmentManager) {
            signFragmentManager = context
        } else {
            throw RuntimeException("$context must implement onViewSelected")
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult by signInWithGoogle; onActivityResult
         * handles only results that carry it.
         */
        private const val RC_SIGN_IN = 9001

        private const val TAG = "GoogleActivity"

        @JvmStatic
        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    private lateinit var binding: FragmentLoginSignInBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth
    private lateinit var database: DatabaseReference

    /**
     * The credentials that loginSuccess saves. They are set by signIn, or by the Google flow with
     * an empty password; loginSuccess stops early while this is null.
     */
    internal var currUser: User? = null
    /**
     * Busy flags for the two lookups. Each is set before its request and cleared in its callback,
     * so checkAccountType waits until both have answered.
     */
    internal var isLoadDevices: Boolean = false
    private var isLoadingPremium: Boolean = false
    /**
     * Result codes of checkError; checkAccountType branches on them.
     */
    private val NO_ERROR_FOUND = 0
    private val ERROR_FULL_DEVICE = 1
    private val ERROR_LACK_DEVICE = 2

    /**
     * Built on first use. hideLoading reads isShowing, so it also builds the dialog if showLoading
     * never ran. Because of context!!, first use after detach throws.
     */
    private val dialog by lazy {
        LoadingDialog(context!!).apply {
            setTitle("")
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_sign_in,
            container,
            false
        )

        // Each field gets two watchers: one from the User bound to the layout, and the fragment
        // itself through checkShowIconDelete, which toggles the clear icons.
        val user = User()
        binding.edtEmailSignIn.addTextChangedListener(user.watcherEmail)
        binding.edtPassSignIn.addTextChangedListener(user.watcherPassword)
        binding.user = user
        binding.handler = handler

        // requestIdToken is needed so the GoogleSignInAccount carries the idToken that
        // firebaseAuthWithGoogle turns into a Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        auth = FirebaseAuth.getInstance()

        checkShowIconDelete()

        return binding.root
    }

    private fun checkShowIconDelete() {
        binding.apply {
            edtEmailSignIn.addTextChangedListener(this@SignInFragment)
            edtPassSignIn.addTextChangedListener(this@SignInFragment)
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        showLoading()
        // Exchanges the Google ID token for a Firebase credential; the second argument, the access
        // token, is not supplied.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(activity!!, object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    if (task.isSuccessful) {
                        // The service is told about the uid before the two lookups start.
                        // onResponse runs for any HTTP status, because the response is never
                        // inspected.
                        val uid = auth.currentUser!!.uid
                        val account = Account(uid)
                        val accountDTO = AccountDTO(account)
                        ApiUtils.createAccountService().updateMobileClientAccount(accountDTO)
                            .enqueue(object :
                                Callback<Account> {
                                override fun onFailure(call: Call<Account>, t: Throwable) {
                                    hideLoading()
                                }

                                override fun onResponse(
                                    call: Call<Account>,
                                    response: Response<Account>
                                ) {
                                    // The Google flow has no password, so an empty one is stored;
                                    // loginSuccess later hashes that empty string.
                                    currUser = User()
                                    currUser!!.email.set(auth.currentUser!!.email)
                                    currUser!!.password.set("")
                                    handler.checkDevicesByUser(auth.currentUser!!)
                                    checkPremiumAccount(auth.currentUser!!)
                                    // Records which sign-in method was used: "GG" here and
                                    // "NOT_GG" in the email flow.
                                    PrefUtils.getInstance(requireContext())
                                        .putString("IS_SIGN_IN_GG", "GG")
                                }
                            })
                    } else {
                        Log.e(TAG, "signInWithCredential:failure", task.exception)
                        hideLoading()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when the Google sign-in fails or is cancelled. That
            // case is only logged; no loading dialog is open yet, because showLoading first runs
            // in firebaseAuthWithGoogle.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account!!)
            } catch (e: ApiException) {
                Log.e(TAG, "Google sign in failed", e)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Both edit texts share this watcher, so every change checks both fields and shows each clear
     * icon only while its field is non-empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.apply {
            if (edtEmailSignIn.text.toString() == "") {
                imgDeleEmailSignIn.visibility = View.GONE
            } else {
                imgDeleEmailSignIn.visibility = View.VISIBLE
            }
            if (edtPassSignIn.text.toString() == "") {
                imgDelePassSignIn.visibility = View.GONE
            } else {
                imgDelePassSignIn.visibility = View.VISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    private fun showLoading() {
        dialog.show()
    }

    internal fun hideLoading() {
        if (dialog.isShowing) dialog.dismiss()
    }

    /**
     * Bound to the layout as binding.handler, so the view's click bindings call its methods.
     */
    internal val handler = SignInHandler()
    /**
     * Collects the REST device account and the database account so that checkAccountType can
     * compare them.
     */
    internal var signInData = SignInData()

    /**
     * Sends the account with this device attached. On HTTP 200 the local device table is replaced
     * with the returned list and the login finishes. Any other status or a network failure signs
     * the user out of Firebase and clears AccountUtils.
     */
    private fun putDevice(accountDTO: AccountDTO) {
        Logg.e(TAG, accountDTO)
        ApiUtils.createAccountService().updateMobileClientAccount(accountDTO)
            .enqueue(object : Callback<Account> {
                override fun onFailure(call: Call<Account>, t: Throwable) {
                    hideLoading()
                    showToast(R.string.error_occurred)
                    auth.signOut()
                    AccountUtils.setAccountSignIn(null)
                }

                override fun onResponse(call: Call<Account>, response: Response<Account>) {
                    hideLoading()
                    Logg.e("Put result", response.body())
                    if (response.code() == 200) {
                        val devices = response.body()?.devices
                        // Taken here, so a detach before the task runs leaves it its context.
                        val context = context?.applicationContext
                        if (devices != null && context != null) {
                            // Runs through SimpleTask, so the delete-then-insert replacement of
                            // the device table stays off the callback.
                            SimpleTask {
                                val repository = DeviceRepository.getInstance(context)
                                repository.deleteAllFromDb()
                                repository.insertToDb(devices)
                            }.execute()
                        }
                        loginSuccess()
                    } else {
                        // Only 401, 403 and 404 get their own toast; any other non-200 code signs
                        // out without a message.
                        when (response.code()) {
                            401 -> {
                                showToast(R.string.unauthorized)
                            }
                            403 -> {
                                showToast(R.string.forbidden)
                            }
                            404 -> {
                                showToast(R.string.not_found)
                            }
                        }
                        auth.signOut()
                        AccountUtils.setAccountSignIn(null)
                    }
                }
            })
    }

    /**
     * Stores the email and the hashed password as JSON under "ACCOUNT", then opens the main
     * screen. Both values are trimmed before storing.
     */
    internal fun loginSuccess() {
        if (currUser == null) {
            Log.e(TAG, "user is null")
            hideLoading()
            return
        }
        PrefUtils.getInstance(requireContext())
            .putString(
                "ACCOUNT", Gson().toJson(
                    AccountSignIn(
                        currUser!!.email.get().toString().trim(),
                        AccountSignIn.hashPass(currUser!!.password.get().toString().trim())
                    )
                )
            )
        openMainActivity()
    }

    /**
     * Reads users/<uid> once. It may update the record and local preferences from the payment
     * state, then publishes the account through AccountUtils and signInData.
     */
    internal fun checkPremiumAccount(currentUser: FirebaseUser) {
        isLoadingPremium = true
        val userId = currentUser.uid
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val userReference = firebaseDatabase.reference.child("users").child(userId)

        userReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) {
                isLoadingPremium = false

                if (data.exists()) {
                    // The snapshot comes from users/<uid>, and a snapshot's key is its last path
                    // segment, so the key matches userId here.
                    if (data.key == userId) {
                        val value = data.getValue(AccountSignIn::class.java)
                        if (value != null) {
                            // The payment state is reconciled only for non-premium records; a
                            // premium record goes straight to AccountUtils.
                            if (!value.isPremium) {
                                val pay = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
                                val isSetPrem = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.IS_SET_PREMIUM, context)

                                // "PAY" marks the record premium once, guarded by IS_SET_PREMIUM.
                                // The write-back further down then stores premium = true in the
                                // database.
                                if (pay == "PAY") {
                                    if (!isSetPrem) {
                                        value.isPremium = true
                                        MyPreferenceHelper.putBoolean(MyPreferenceHelper.IS_SET_PREMIUM, true, context)
                                    }
                                } else if (pay == "TRIAL") {
                                    val isSetTrial = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.IS_SET_TRIAL, context)
                                    if (!isSetTrial) {
                                        val trialTime = MyPreferenceHelper.getLongValue("trial_time", context)
                                        value.startTime = trialTime
                                        userReference.child("startTime").setValue(value.startTime)
                                        MyPreferenceHelper.putBoolean(MyPreferenceHelper.IS_SET_TRIAL, true, context)
                                    }
                                } else {
                                    // Otherwise the flow runs the other way: a remote trial
                                    // (startTime > 0) is copied into local preferences and PAY is
                                    // set to "TRIAL", unless premium was already set locally.
                                    if (!value.isPremium && value.startTime > 0L && !isSetPrem) {
                                        MyPreferenceHelper.putLongValue("trial_time", value.startTime, context)
                                        MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, "TRIAL")
                                    }
                                }

                                if (value.isPremium) {
                                    userReference.child("premium").setValue(value.isPremium)
                                }
                            }
                            AccountUtils.setAccountSignIn(value)
                        }
                    }
                } else {
                    // A user without a record gets a new one built from AccountSignIn(0L), written
                    // under users/<uid> and used as the current account.
                    database = FirebaseDatabase.getInstance().getReference("users")
                    val account = AccountSignIn(0L)
                    database.child(auth.uid!!).setValue(account)
                    AccountUtils.setAccountSignIn(account)
                }
                // If the record exists but yields no value, AccountUtils is not updated here, so
                // whatever account it held before is passed on.
                signInData.signInAccount = AccountUtils.getAccountSignIn()
                checkAccountType()
            }

            // A cancelled read clears the flag but never calls checkAccountType; it only closes
            // the dialog.
            override fun onCancelled(databaseError: DatabaseError) {
                isLoadingPremium = false
                hideLoading()
            }
        })
    }

    /**
     * Marks the user as logged in and finishes the sign-in activity, so Back does not return here.
     * Xiaomi devices also get FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS on the intent.
     */
    private fun openMainActivity() {
        PrefUtils.getInstance(requireContext()).putBoolean("is_login", true)
        val intent = Intent(activity, MainActivity::class.java).apply {
            putExtra("is_loaded_data", true)
        }
        if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * Reached from both lookups; the lock on signInData serialises the two checks. The first
     * caller returns while the other lookup is still busy. If either result is missing once both
     * are done, the dialog closes with no further message.
     */
    internal fun checkAccountType() {
        synchronized(signInData) {
            if (isLoadDevices || isLoadingPremium) return
            if (signInData.deviceAccount == null || signInData.signInAccount == null) {
                hideLoading()
                return
            }

            val account = signInData.deviceAccount!!
            val signInAccount = signInData.signInAccount!!
            val code = checkError(account, signInAccount)

            Log.e(TAG, "Error code: $code")
            when (code) {
                NO_ERROR_FOUND -> {
                    hideLoading()
                    loginSuccess()
                }
                ERROR_FULL_DEVICE -> {
                    hideLoading()
                    showToast(R.string.full_device)
                    auth.signOut()
                    AccountUtils.setAccountSignIn(null)
                }
                // The dialog stays open here; putDevice closes it when the registration request
                // answers.
                ERROR_LACK_DEVICE -> {
                    val deviceName = CommonUtils.getDeviceName()
                    val androidVersion = CommonUtils.getAndroidVersion()
                    val deviceId = CommonUtils.getDeviceId(context!!)
                    val fcmToken = PrefUtils.getInstance(applicationContext).getString("fcmToken", "")
                    // The new device is sent with an empty first field. The account keeps its
                    // existing device list, id and package name, but takes the uid of the current
                    // Firebase user.
                    val device = Device("", deviceName, androidVersion, deviceId, fcmToken)

                    val accountNew = Account(
                        auth.currentUser!!.uid,
                        account.devices,
                        account.id,
                        account.packageName
                    )
                    putDevice(AccountDTO(accountNew, device))
                }
            }
        }
    }

    // Free accounts allow one device, premium accounts up to five; this device must be registered exactly once.
    private fun checkError(account: Account, signInAccount: AccountSignIn): Int {
        // Free account examples: 0 devices gives LACK, so the device is registered; 1 device with
        // this id gives NO_ERROR; 1 device with another id, or 2 or more devices, gives FULL.
        val deviceId = CommonUtils.getDeviceId(context!!)
        if (!signInAccount.isPremium) {
            when {
                account.devices.size >= 2 -> return ERROR_FULL_DEVICE
                account.devices.size == 1 -> {
                    if (account.devices[0].deviceId == deviceId) return NO_ERROR_FOUND
                    return ERROR_FULL_DEVICE
                }
                else -> return ERROR_LACK_DEVICE
            }
        } else {
            // Premium accounts count how many entries carry this id. With 5 devices and one match
            // the result is NO_ERROR, and with no match it is FULL. With 3 devices and no match it
            // is LACK, so the device gets registered; a duplicate entry (count 2) also gives LACK
            // below five.
            if (account.devices.size >= 5) {
                var count = 0
                account.devices.forEach {
                    if (deviceId == it.deviceId) count++
                }
                return if (count == 1) NO_ERROR_FOUND else ERROR_FULL_DEVICE
            } else {
                var count = 0
                account.devices.forEach {
                    if (deviceId == it.deviceId) count++
                }
                return if (count == 1) NO_ERROR_FOUND else ERROR_LACK_DEVICE
            }
        }
    }

    inner class SignInHandler : BaseHandler() {

        fun signInWithGoogle() {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        /**
         * Sets the bound field to empty. Through the fragment's watcher this also hides the clear
         * icon.
         */
        fun clearEmail(user: User) {
            user.email.set("")
        }

        fun clearPass(user: User) {
            user.password.set("")
        }

        fun forgotPass(user: User) {
            listener?.onRequireOpenFragment(ResetFragment.newInstance())
        }

        /**
         * currUser takes the same field objects as the form's User, so later edits to the form
         * also change currUser.
         */
        fun signIn(user: User) {
            currUser = User()
            currUser?.email = user.email
            currUser?.password = user.password

            // A null or blank email or password shows the login error dialog without contacting
            // Firebase.
            if (user.password.get() == null || user.password.get().toString()
                    .trim() == "" || user.email.get() == null || user.email.get().toString()
                    .trim() == ""
            ) {
                LoginErrorDialog(requireContext()).show()
                return
            }

            if (!CommonUtils.isNetworkAvailable(context!!)) {
                AlertErrorDialog(context!!)
                    .setTitleDialog(R.string.network_unavailable)
                    .setMessageDialog(R.string.connect_network)
                    .setPositiveButton(R.string.ok) {
                        it.dismiss()
                    }.show()
                return
            }

            showLoading()
            auth.signInWithEmailAndPassword(
                user.email.get().toString().trim(),
                user.password.get().toString().trim()
            )
                .addOnCompleteListener {
                    // A failed sign-in, such as wrong credentials, shows the same dialog as empty
                    // input.
                    if (!it.isSuccessful) {
                        hideLoading()
                        LoginErrorDialog(requireContext()).show()
                    } else {
                        val user = auth.currentUser
                        // An unverified email is refused: the user sees a prompt about the
                        // confirmation mail and is signed out again.
                        if (user != null && user.isEmailVerified) {
                            checkDevicesByUser(auth.currentUser!!)
                            checkPremiumAccount(auth.currentUser!!)
                            PrefUtils.getInstance(requireContext())
                                .putString("IS_SIGN_IN_GG", "NOT_GG")
                        } else {
                            showToast(R.string.send_confirm_mail)
                            auth.signOut()
                            AccountUtils.setAccountSignIn(null)
                            hideLoading()
                        }
                    }
                }
        }

        /**
         * Fetches the device account by uid and stores the body, which may be null, in signInData.
         * It then replaces the local device table and calls checkAccountType. The table is cleared
         * even when the body has no devices.
         */
        fun checkDevicesByUser(currentUser: FirebaseUser) {
            isLoadDevices = true
            ApiUtils.createAccountService().getMobileClientAccountByUserId(currentUser.uid)
                .enqueue(object : Callback<Account> {
                    // A failed request clears the flag but does not call checkAccountType; it only
                    // closes the dialog.
                    override fun onFailure(call: Call<Account>, t: Throwable) {
                        isLoadDevices = false
                        hideLoading()
                    }

                    @SuppressLint("HardwareIds")
                    override fun onResponse(call: Call<Account>, response: Response<Account>) {
                        isLoadDevices = false
                        Logg.e("Get Devices", response.body())
                        signInData.deviceAccount = response.body()
                        // Captured once before the task is built, so the task keeps the context it
                        // started with.
                        val context = context
                        if (context != null) {
                            SimpleTask {
                                val repository = DeviceRepository.getInstance(context)
                                repository.deleteAllFromDb()
                                response.body()?.devices?.let {
                                    repository.insertToDb(it)
                                }
                            }.execute()
                        }
                        checkAccountType()
                    }
                })
        }
    }
}
