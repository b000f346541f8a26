/*
 * Registers a new email and password account. The email and password fields feed a User model
 * through its watchers, and the layout calls SignUpHandler with that model. The handler checks the
 * input, creates a Firebase Auth user, registers its uid with the backend through Retrofit and
 * writes a record under "users" in the Realtime Database. It then sends a verification email,
 * signs out and tells the host activity. The fields auth, database and loadingDialog are only set
 * inside signUp, so sendConfirmEmail must not run before signUp has assigned auth.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLoginSignUpBinding
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.IOnSignFragmentManager
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoadingDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SignUpFragment : BaseFragment(), TextWatcher {
    /**
     * Set in onAttach from the host activity, which must implement IOnSignFragmentManager; it
     * receives signUpSuccess at the end of the flow.
     */
    private lateinit var onSignInManager: IOnSignFragmentManager
    /**
     * Bound into the layout in onCreateView, so the layout's clicks reach these methods with the
     * bound User.
     */
    private val handler = SignUpHandler()
    private lateinit var binding: FragmentLoginSignUpBinding
    private lateinit var auth: FirebaseAuth

    private lateinit var database: DatabaseReference
    /**
     * Made again on each signUp attempt that passes the network check; dismissed on failure, after
     * the verification email, or in onDestroyView.
     */
    var loadingDialog: LoadingDialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = SignUpFragment()
    }

    /**
     * Fails fast with a RuntimeException when the host cannot receive sign-up callbacks, instead
     * of failing later at signUpSuccess.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IOnSignFragmentManager) {
            onSignInManager = context
        } else {
            throw RuntimeException("$context must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_sign_up, container, false)
        val user = User()
        // Only email and password go through the User model; the confirm field has no watcher here
        // and is read straight from the EditText.
        binding.edtEmailSignUp.addTextChangedListener(user.watcherEmail)
        binding.edtPassSignUp.addTextChangedListener(user.watcherPassword)
        binding.user = user
        binding.handler = handler
        // Registers the fragment as a second watcher on all three fields, next to the User
        // watchers, to drive the delete icons.
        checkShowIconDelete()
        return binding.root
    }

    /**
     * Dismisses a loading dialog that is still showing, because the async callbacks below may not
     * have closed it when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.let {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }

    }

    private fun checkShowIconDelete() {
        binding.edtEmailSignUp.addTextChangedListener(this)
        binding.edtPassSignUp.addTextChangedListener(this)
        binding.edtCfPassSignUp.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Called for edits in any of the three fields, so it ignores s and checks all three each time.
     * Example: typing "a" into the password field shows imgDelPassSigUp, and the empty email field
     * keeps its icon GONE.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.edtEmailSignUp.text.toString() == "") {
            binding.imgDelEmailSigUp.visibility = View.GONE
        } else {
            binding.imgDelEmailSigUp.visibility = View.VISIBLE
        }
        if (binding.edtPassSignUp.text.toString() == "") {
            binding.imgDelPassSigUp.visibility = View.GONE
        } else {
            binding.imgDelPassSigUp.visibility = View.VISIBLE
        }
        if (binding.edtCfPassSignUp.text.toString() == "") {
            binding.imgDelCfPassSigUp.visibility = View.GONE
        } else {
            binding.imgDelCfPassSigUp.visibility = View.VISIBLE
        }
    }

    /**
     * Methods called from the layout's bindings. Clearing email or password through the User model
     * updates the bound fields.
     */
    inner class SignUpHandler : BaseFragment.BaseHandler() {
        fun clearEmail(user: User) {
            user.email.set("")
        }

        fun clearPass(user: User) {
            user.password.set("")
        }

        /**
         * The confirm password is not part of User, so it is cleared on the EditText directly.
         */
        fun clearConfirm() {
            binding.edtCfPassSignUp.setText("")
        }

        /**
         * Checks run in order (network, empty email, email format, password rule, matching
         * confirmation), and the first failure shows its error group and returns. txtValidPass is
         * hidden only while the password error is shown.
         */
        fun signUp(user: User) {
            context!!.let {
                if (!CommonUtils.isNetworkAvailable(it)) {
                    AlertErrorDialog(it)
                            .setTitleDialog(R.string.network_unavailable)
                            .setMessageDialog(R.string.connect_network)
                            .setPositiveButton(R.string.ok) { dialog -> dialog.dismiss() }
                            .show()
                    return
                }
                CommonUtils.hideKeyboard(activity)
                loadingDialog = LoadingDialog(it)
                loadingDialog?.setCancelable(false)
                if (user.email.get().toString().trim() == "") {
                    binding.lnlErrorEmail.visibility = View.VISIBLE
                    binding.lnlErrorPass.visibility = View.GONE
                    binding.txtValidPass.visibility = View.VISIBLE
                    binding.lnlErrorConfirm.visibility = View.GONE
                    binding.txtErrorEmailSignUp.setText(R.string.email_mustnt)
                    return
                }
                if (!CommonUtils.isEmailValidVer1(user.email.get().toString().trim())) {
                    binding.lnlErrorEmail.visibility = View.VISIBLE
                    binding.lnlErrorPass.visibility = View.GONE
                    binding.txtValidPass.visibility = View.VISIBLE
                    binding.lnlErrorConfirm.visibility = View.GONE
                    binding.txtErrorEmailSignUp.setText(R.string.wrong_format_content)
                    return
                }
                if (!CommonUtils
                                .isPassValid(user.password.get().toString().trim())) {
                    binding.lnlErrorPass.visibility = View.VISIBLE
                    binding.txtValidPass.visibility = View.GONE
                    binding.lnlErrorEmail.visibility = View.GONE
                    binding.lnlErrorConfirm.visibility = View.GONE
                    return
                }

                // Trimmed values are compared, so "secret1 " and "secret1" count as a match.
                if (user.password.get().toString().trim() != binding.edtCfPassSignUp.text.toString().trim()) {
                    binding.lnlErrorConfirm.visibility = View.VISIBLE
                    binding.lnlErrorPass.visibility = View.GONE
                    binding.txtValidPass.visibility = View.VISIBLE
                    binding.lnlErrorEmail.visibility = View.GONE
                    return
                }
                // All checks passed: clear every error group before starting the network work.
                binding.lnlErrorPass.visibility = View.GONE
                binding.txtValidPass.visibility = View.VISIBLE
                binding.lnlErrorEmail.visibility = View.GONE
                binding.lnlErrorConfirm.visibility = View.GONE
                // The dialog stays up through account creation, the backend call and the
                // verification email, and it cannot be cancelled.
                loadingDialog?.show()
                auth = FirebaseAuth.getInstance()
                auth.createUserWithEmailAndPassword(user.email.get().toString().trim(), user.password.get().toString().trim())
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                // Every unsuccessful create task is reported under the email field
                                // with the duplicate_email text, whatever the cause.
                                loadingDialog?.dismiss()
                                binding.lnlErrorEmail.visibility = View.VISIBLE
                                binding.lnlErrorPass.visibility = View.GONE
                                binding.txtValidPass.visibility = View.VISIBLE
                                binding.lnlErrorConfirm.visibility = View.GONE
                                binding.txtErrorEmailSignUp.setText(R.string.duplicate_email)
                            } else {
                                // After a successful create the new user is the signed-in Firebase
                                // user, so its uid keys both the backend account and the database
                                // record.
                                val uid: String = auth.currentUser!!.uid
                                val account = Account(uid)
                                val accountDTO = AccountDTO(account)
                                val call = ApiUtils.createAccountService()
                                        .updateMobileClientAccount(accountDTO)
                                call.enqueue(object : Callback<Account> {
                                    override fun onResponse(call: Call<Account>, response: Response<Account>) {
                                        if (!response.isSuccessful) {
                                            // A non-2xx response takes the same path as a
                                            // transport failure, wrapped in HttpException.
                                            onFailure(call, HttpException(response))
                                            return
                                        }
                                        // Clears the form only once the backend has accepted the
                                        // account.
                                        user.email.set("")
                                        user.password.set("")
                                        binding.edtCfPassSignUp.setText("")
                                        database = FirebaseDatabase.getInstance().getReference("users")
                                        // The record starts from AccountSignIn(0L) and is changed
                                        // only by the branches below.
                                        val accountSignIn = AccountSignIn(0L)
                                        // Apply a locally stored premium or trial state to the new account only once
                                        val pay = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
                                        val isSetPremium = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.IS_SET_PREMIUM, context)
                                        // A stored "PAY" marks the record premium only if
                                        // IS_SET_PREMIUM is still false, then sets that flag, so
                                        // later sign-ups on this device do not get it again. Any
                                        // value other than "PAY" or "TRIAL" leaves the record as
                                        // built.
                                        if (pay == "PAY" && !isSetPremium) {
                                            accountSignIn.setPremium(true)
                                            MyPreferenceHelper.putBoolean(MyPreferenceHelper.IS_SET_PREMIUM, true, context)
                                        } else if (pay == "TRIAL") {
                                            val isValueSetTrial = MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.IS_SET_TRIAL, context)
                                            if (!isValueSetTrial) {
                                                // The trial start is the stored "trial_time" value,
                                                // copied into the record once, guarded by
                                                // IS_SET_TRIAL.
                                                val latValTime = MyPreferenceHelper.getLongValue("trial_time", context)
                                                accountSignIn.setStartTime(latValTime)
                                                MyPreferenceHelper.putBoolean(MyPreferenceHelper.IS_SET_TRIAL, true, context)
                                            }
                                        }
                                        // The write is not awaited; the verification email is sent
                                        // right away.
                                        database.child(auth.uid!!).setValue(accountSignIn)
                                        hideKeyboard(binding.mImgSignUp)
                                        sendConfirmEmail()
                                    }

                                    // Reached for both network errors and rejected responses from
                                    // onResponse.
                                    override fun onFailure(call: Call<Account>, t: Throwable) {
                                        loadingDialog?.dismiss()
                                        // The new sign-in has no backend account: remove it, so the address can sign up again.
                                        auth.currentUser?.delete()
                                        showToast(R.string.error_occurred)
                                    }
                                })

                            }
                        }

            }
        }

    }

    /**
     * Runs after the backend accepted the account; it uses the auth instance set in signUp. The
     * listener runs only when currentUser is non-null.
     */
    fun sendConfirmEmail() {
        val user = auth.currentUser
        user?.sendEmailVerification()?.addOnCompleteListener { task ->
            loadingDialog?.dismiss()
            // The flow goes on to sign-out and signUpSuccess whether or not the mail was sent; a
            // failure only shows its message.
            if (task.isSuccessful) {
                Toast.makeText(context, R.string.send_confirm_mail, Toast.LENGTH_LONG).show()
            } else {
                task.exception?.message?.let { showToast(it) }

            }
            // Signing out and clearing the stored account leave no signed-in session when the host
            // is told sign-up finished.
            auth.signOut()
            AccountUtils.setAccountSignIn(null)
            onSignInManager.signUpSuccess()
        }
    }

    /**
     * Takes the window token from the given view; flags 0 hides the keyboard without extra
     * conditions.
     */
    fun hideKeyboard(view: View) {
        val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
