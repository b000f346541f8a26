/*
 * Shows a titleless login error dialog through data binding. Its handler's onClickTryAgain runs
 * the action registered with setClickAction and then dismisses the dialog.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import com.brisavio.turbovpn.hotspotshield.databinding.DialogLoginErrorBinding

class LoginErrorDialog(context: Context) : Dialog(context) {

    private val handler = LoginErrorHandler()
    private var clickAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogLoginErrorBinding.inflate(LayoutInflater.from(context), null, false)
        binding.handler = handler
        setContentView(binding.root)
    }

    fun setClickAction(action: () -> Unit): LoginErrorDialog = apply { clickAction = action }

    inner class LoginErrorHandler {
        fun onClickTryAgain() {
            // The action runs while the dialog is still showing. With no action set, a click only
            // dismisses the dialog.
            clickAction?.invoke()
            this@LoginErrorDialog.dismiss()
        }
    }

}
