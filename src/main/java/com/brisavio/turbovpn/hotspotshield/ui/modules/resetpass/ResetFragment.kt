/*
 * Runs the password reset screen: it checks the email typed into a data-bound User and asks
 * Firebase Auth to send a reset email. onCreateView inflates the binding, attaches the handler and
 * the User, and adds two text watchers: the User's email watcher and this fragment, which shows or
 * hides the clear icon. ResetHandler.onResetPassword either shows an error message, or shows a
 * non-cancelable loading dialog until Firebase reports back. On success it hides the keyboard and
 * returns home. onDestroyView dismisses a dialog that is still showing.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.resetpass

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentResetBinding
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoadingDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User

class ResetFragment : BaseFragment(), TextWatcher {


    /**
     * Set in onCreateView; the text watcher and every handler method read it, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: FragmentResetBinding
    private lateinit var auth: FirebaseAuth
    private val resetHandler = ResetHandler()

    /**
     * A new dialog is made for each valid reset attempt. It is dismissed when the Firebase request
     * completes or in onDestroyView.
     */
    var loadingDialog: LoadingDialog? = null

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }

    /**
     * Empty text hides the clear icon and any other text shows it; the email field stays visible
     * in both cases.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        if (s!! == "" || s.length == 0) {
            binding.imgDeleEmailSignIn.visibility = View.GONE
            binding.edtEmailReset.visibility = View.VISIBLE
        } else {
            binding.imgDeleEmailSignIn.visibility = View.VISIBLE
            binding.edtEmailReset.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val user = User()


        // This local shadows the field and is copied into it only after the handler and user are
        // attached.
        val binding: FragmentResetBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset,
                container, false)
        binding.handler = resetHandler
        binding.user = user
        this.binding = binding
        // Both this watcher and the fragment itself receive every edit of the email field.
        binding.edtEmailReset.addTextChangedListener(user.watcherEmail)

        auth = FirebaseAuth.getInstance()
        binding.edtEmailReset.addTextChangedListener(this)
        return binding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed only while it is still showing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    inner class ResetHandler {

        fun onBack() {
            CommonUtils.hideKeyboard(activity)
            listener?.onBackToHome()
        }

        /**
         * The clear icon is hidden directly instead of waiting for the text watcher.
         */
        fun onClearEmail(user: User) {
            //clear text click in edittext email
            user.email.set("")
            binding.imgDeleEmailSignIn.visibility = View.GONE
        }

        fun onResetPassword(user: User) {
            // The string template turns a null email into the text "null", which fails the check.
            // The same trimmed text is rebuilt from user.email at each use below.
            if (!CommonUtils.isEmailValidVer1("${user.email.get()}".trim())) {
                Log.e("ABC", "${user.email.get()}".trim() + "/////")
                binding.lnlErrorEmailReset.visibility = View.VISIBLE
                // "null" means no email was set and "" a cleared one, so the blank message is shown.
                // Any other invalid text gets the format message.
                if (!"${user.email.get()}".trim().equals("null") && "${user.email.get()}".trim() != "") {
                    binding.tvNoti.setText(R.string.wrong_format_content)
                } else {
                    binding.tvNoti.setText(R.string.email_must_not_blank)
                }
            } else {
                // The dialog is non-cancelable, so the user cannot close it while the request is
                // pending. The completion listener closes it whatever the outcome.
                loadingDialog = LoadingDialog.newInstance(
                        context!!,
                        getString(R.string.loading),
                        getString(R.string.please_wait))

                loadingDialog?.let {
                    it.setCancelable(false)
                    it.show()
                }

                // Hides an error left over from an earlier invalid attempt.
                binding.lnlErrorEmailReset.visibility = View.INVISIBLE
                if (CommonUtils.isEmailValidVer1("${user.email.get()}"
                                .trim())) {

                    //use firebase Auth to send the password reset email
                    auth.sendPasswordResetEmail("${user.email.get()}".trim())
                            .addOnCompleteListener(OnCompleteListener<Void> { task ->
                                if (!task.isSuccessful) {
                                    showToast(R.string.fail_reset)
                                } else {
                                    // On success the keyboard is hidden and navigation returns
                                    // home before the dialog is dismissed.
                                    showToast(R.string.we_have)

                                    hideKeyboard(binding.rllResetPass)
                                    listener?.onBackToHome()
                                }
                                // Runs after both success and failure.
                                loadingDialog?.dismiss()
                            })

                } else {
                    showToast(R.string.email_format)
                }

            }

        }

    }

    /**
     * Uses the given view's window token and needs the fragment to be attached to an activity.
     */
    fun hideKeyboard(view: View) {
        val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
                ResetFragment()
    }

}
