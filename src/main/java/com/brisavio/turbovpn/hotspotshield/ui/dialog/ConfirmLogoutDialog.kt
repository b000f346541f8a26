/*
 * Shows a titleless logout confirmation on a transparent window background and connects the lnl_ok
 * area to onAgree on an optional OnConfirmLogoutDialogListener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.interfaces.OnSimpleDialogListener

class ConfirmLogoutDialog(context: Context) : Dialog(context) {
    private var listener: OnConfirmLogoutDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_logout)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The tap does not dismiss the dialog and does nothing when setListener was never called,
        // so the listener decides whether to close it.
        findViewById<LinearLayout>(R.id.lnl_ok).setOnClickListener {
            listener?.onAgree()
        }
    }

    fun setListener(listener: OnConfirmLogoutDialogListener): ConfirmLogoutDialog {
        this.listener = listener
        return this
    }

    interface OnConfirmLogoutDialogListener : OnSimpleDialogListener
}
