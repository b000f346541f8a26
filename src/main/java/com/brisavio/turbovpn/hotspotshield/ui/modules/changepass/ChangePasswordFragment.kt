/*
 * Drives a two-step password change screen: the user first enters the current password, which is
 * checked against the hash kept as JSON under the ACCOUNT preference, then enters and confirms a
 * new one. Data-bound clicks reach the inner ChangePassHandler, which validates input and calls
 * reAuthenticateAndChangePassword. That method re-authenticates the Firebase user with the
 * remembered current password, and changePassword then updates it and rewrites the stored hash.
 * The loading indicator's visibility doubles as the in-flight flag that blocks a second save, and
 * the async callbacks check that the view still exists before showing toasts.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.changepass

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentChangePasswordBinding
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.DirectionTransaction
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User

/**
 * Also registered as the TextWatcher of all three password fields, so each keystroke runs
 * onTextChanged.
 */
class ChangePasswordFragment : BaseFragment(), TextWatcher {

    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Inner class, so its click methods reach binding and currentPass directly; it is handed to
     * the layout in onCreateView.
     */
    private val handler = ChangePassHandler()
    private lateinit var auth: FirebaseAuth
    private lateinit var account: AccountSignIn
    // The current password as typed and checked, kept in memory only for the re-authentication.
    private var currentPass = ""

    companion object {

        @JvmStatic
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val user = User()
        val binding = DataBindingUtil.inflate<FragmentChangePasswordBinding>(inflater, R.layout.fragment_change_password, container, false)
        binding.handler = handler
        binding.user = user
        this.binding = binding
        // The same User watcher is attached to both fields, and the handler reads user.password
        // both when checking the current password and when saving the new one.
        this.binding.mEditChangeCurrentPassword.addTextChangedListener(user.watcherPassword)
        this.binding.mEditChangeNewPassword.addTextChangedListener(user.watcherPassword)
        this.binding.mEditChangeCurrentPassword.addTextChangedListener(this)
        this.binding.mEditChangeNewPassword.addTextChangedListener(this)
        this.binding.mEditChangeConfirmPassword.addTextChangedListener(this)
        // Parses the signed-in account saved as JSON under the ACCOUNT key.
        account = Gson().fromJson(PrefUtils.getInstance(requireContext()).getString("ACCOUNT", ""), AccountSignIn::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // auth is lateinit and set only here, so reAuthenticateAndChangePassword must not run
        // before the view exists.
        auth = FirebaseAuth.getInstance()

    }

    /**
     * Re-evaluates all three fields whichever one changed. Example: current empty, new "ab",
     * confirm empty hides the current and confirm clear icons, shows the new one, and gives Next
     * its inactive background, which depends only on the current field.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.mEditChangeCurrentPassword.text.toString() == "") {
            binding.imgeDeleteChangePass.visibility = View.GONE
            binding.mButtonNext.setBackgroundResource(R.drawable.ic_button_unclick_change_password)

        } else {
            binding.imgeDeleteChangePass.visibility = View.VISIBLE
            binding.mButtonNext.setBackgroundResource(R.drawable.ic_button_change_password)

        }
        if (binding.mEditChangeNewPassword.text.toString() == "") {
            binding.imgDeleteNewPass.visibility = View.GONE
        } else {
            binding.imgDeleteNewPass.visibility = View.VISIBLE
        }

        if (binding.mEditChangeConfirmPassword.text.toString() == "") {
            binding.imgDeleteconfirmPass.visibility = View.GONE
        } else {
            binding.imgDeleteconfirmPass.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    fun hideKeyboard(view: View) {
        // activity!! throws if the fragment is no longer attached.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showLoading() {
        binding.loadingChangePassword.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Safe to call repeatedly; it only hides an indicator that is showing.
        if (binding.loadingChangePassword.visibility == View.VISIBLE) {
            binding.loadingChangePassword.visibility = View.GONE
        }
    }

    private fun checkNetwork(): Boolean {
        // Shows a dismissible error dialog and returns false when there is no connection, so
        // callers abort.
        if (!CommonUtils.isNetworkAvailable(context!!)) {
            AlertErrorDialog(context!!).setTitleDialog(R.string.network_unavailable)
                    .setMessageDialog(R.string.connect_network)
                    .setPositiveButton(R.string.ok) {
                        it.dismiss()
                    }
                    .show()
            return false
        }
        return true
    }

    inner class ChangePassHandler {
        /**
         * Step one: nothing happens while the current field is empty.
         */
        fun onNextChange(user: User) {
            val text = binding.mEditChangeCurrentPassword.text
            if (text.isNotEmpty()) {
                // Re-read from preferences, so the check uses the stored hash at the time of the
                // click.
                val account = Gson().fromJson(PrefUtils.getInstance(requireContext()).getString("ACCOUNT", ""), AccountSignIn::class.java)

                // A wrong password keeps the current-password step and shows its error; a match
                // swaps to the new-password step.
                if (!AccountSignIn.checkPass(user.password.get().toString(), account.pass)) {
                    binding.lnlErrorCurrentPass.visibility = View.VISIBLE
                    binding.mCurrentPassword.visibility = View.VISIBLE
                    binding.mNewPassword.visibility = View.GONE
                } else {
                    binding.lnlErrorCurrentPass.visibility = View.INVISIBLE
                    binding.mCurrentPassword.visibility = View.GONE
                    binding.mNewPassword.visibility = View.VISIBLE
                    // Saved before user.password is cleared, since clearing empties the value the
                    // next step reuses.
                    currentPass = user.password.get().toString()
                    user.password.set("")
                    hideKeyboard(binding.mButtonNext)
                }

            }
        }

        fun onClearCurrent(user: User) {
            user.password.set("")
        }

        fun onBack() {
            listener?.onBackToHome()
            hideKeyboard(binding.imgBackFrChangePass)
        }

        fun onClearCfrPass() {
            binding.mEditChangeConfirmPassword.setText("")
        }

        fun onSaveNewPass(user: User) {
            if (!checkNetwork()) {
                return
            }
            // The loading indicator is visible while a change is in flight, so a second tap does
            // nothing.
            if (binding.loadingChangePassword.visibility == View.VISIBLE) {
                return
            }
            if (!CommonUtils.isPassValid(user.password.get().toString().trim())) {
                binding.textError.visibility = View.VISIBLE
                binding.textAlterNewPassword.visibility = View.GONE
            } else {
                if (CommonUtils.isPassValid(user.password.get().toString().trim())) {
                    binding.textError.visibility = View.GONE
                    binding.textAlterNewPassword.visibility = View.VISIBLE
                    // Only the new password is trimmed: new "Secret12 " against confirm "Secret12
                    // " compares "Secret12" with "Secret12 " and shows the mismatch error.
                    if (user.password.get().toString().trim() != binding.mEditChangeConfirmPassword.text.toString()) {
                        binding.imgErrorConfig.visibility = View.VISIBLE
                        binding.textErrorConfig.visibility = View.VISIBLE
                    } else {
                        binding.imgErrorConfig.visibility = View.GONE
                        binding.textErrorConfig.visibility = View.GONE
                        CommonUtils.hideKeyboard(activity)
                        // Reached only when the network is up, no change is pending, the rules
                        // pass and both entries agree.
                        reAuthenticateAndChangePassword(user)
                    }
                }
            }
        }
    }

    private fun reAuthenticateAndChangePassword(user: User) {
        // Shown before the user checks, which makes later taps return at the busy guard.
        showLoading();
        val currentUser = auth.currentUser ?: return
        val email = currentUser.email ?: return
        // Firebase needs a recent sign-in to change a password, so the account is re-verified with
        // its email and the password from step one.
        val credential = EmailAuthProvider.getCredential(email, currentPass);

        auth.currentUser?.reauthenticate(credential)?.addOnCompleteListener{
            if(it.isSuccessful){
                changePassword(user)
            }else{
                hideLoading();
                // The view check keeps the toast from showing after the screen is gone.
                if (view != null) Toast.makeText(context, R.string.change_fail, Toast.LENGTH_LONG).show();
            }
        }
    }

    private fun changePassword(user : User){
        val currentUser = auth.currentUser

        // Sends the trimmed password, the same form that is validated and later hashed.
        currentUser?.updatePassword(user.password.get().toString().trim())?.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // Nothing is touched if the screen was left while the request ran.
                if (view == null) return@addOnCompleteListener
                Toast.makeText(context, R.string.change_fail, Toast.LENGTH_LONG).show()
                // Restores the rules hint and clears the confirm errors so the form can be
                // retried.
                val newPass = requireView().findViewById<TextView>(R.id.text_alter_new_password)
                newPass.text = getString(R.string.password_rules)
                requireView().findViewById<TextView>(R.id.text_alter_new_password).setTextColor(Color.BLACK)
                val imgConfigError = requireView().findViewById<ImageView>(R.id.imgErrorConfig)
                imgConfigError.visibility = View.GONE
                val textConfigError = requireView().findViewById<TextView>(R.id.text_error_config)
                textConfigError.visibility = View.GONE
                hideLoading()


            } else {
                // The stored account gets the hash of the new password so the next step-one check
                // matches it.
                val account = Gson().fromJson(PrefUtils.getInstance(context).getString("ACCOUNT", ""), AccountSignIn::class.java)
                account.pass = AccountSignIn.hashPass(user.password.get().toString().trim())
                PrefUtils.getInstance(context).putString("ACCOUNT", Gson().toJson(account))
                // The screen was left while the change was pending: it is stored, there is nothing to show.
                if (view == null) return@addOnCompleteListener
                // Leaves the screen before the remaining widgets are reset; the view check above
                // keeps requireView from throwing.
                listener?.onBackToHome(DirectionTransaction.RIGHT_TO_LEFT)
                hideKeyboard(binding.imgBackFrChangePass)
                Toast.makeText(context, R.string.success, Toast.LENGTH_LONG).show()
                val newPass = requireView().findViewById<TextView>(R.id.text_alter_new_password)
                newPass.text = getString(R.string.password_rules)
                requireView().findViewById<TextView>(R.id.text_alter_new_password).setTextColor(Color.BLACK)
                val imgConfigError = requireView().findViewById<ImageView>(R.id.imgErrorConfig)
                imgConfigError.visibility = View.GONE
                val textConfigError = requireView().findViewById<TextView>(R.id.text_error_config)
                textConfigError.visibility = View.GONE
                hideLoading()
            }
        }

    }


}
