/*
 * Shows a guide dialog that cannot be cancelled, built from a data-binding layout whose handler
 * variable is an inner GuideProtectionHandler. The handler's onClick runs the optional action set
 * by setPositiveButtonClick and then dismisses the dialog.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import com.brisavio.turbovpn.hotspotshield.databinding.DialogGuideProtectionBinding

class GuideProtectionDialog(context: Context) : Dialog(context) {

    private val handler = GuideProtectionHandler()
    private var clickAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogGuideProtectionBinding.inflate(LayoutInflater.from(context), null, false)
        binding.handler = handler
        setContentView(binding.root)
        // Back presses and touches outside the dialog leave it open.
        setCancelable(false)
    }

    fun setPositiveButtonClick(action: (() -> Unit)): GuideProtectionDialog {
        clickAction = action
        return this
    }

    inner class GuideProtectionHandler {
        fun onClick() {
            // The action runs before dismiss, while the dialog is still showing.
            clickAction?.invoke()
            this@GuideProtectionDialog.dismiss()
        }
    }

}
