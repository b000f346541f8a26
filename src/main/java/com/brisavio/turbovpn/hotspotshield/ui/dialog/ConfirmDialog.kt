/*
 * Shows a titleless confirmation on a transparent window background, with a message and two
 * tappable LinearLayout areas. These areas forward taps to onCancel and onAgree on an optional
 * OnConfirmDialogListener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.interfaces.OnSimpleDialogListener

class ConfirmDialog(context: Context) : Dialog(context) {
    private var listener: OnConfirmDialogListener? = null
    /**
     * This is read only in onCreate, so assign it before the dialog is first shown, or the
     * placeholder "Message" is displayed.
     */
    var message = "Message"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.txt_mess_dialog_confirm).text = message

        // Neither tap handler dismisses the dialog, and with no listener set both taps do nothing.
        findViewById<LinearLayout>(R.id.lnl_btn_dialog_confirm_cancel).setOnClickListener {
            listener?.onCancel()
        }

        findViewById<LinearLayout>(R.id.lnl_btn_dialog_comfirm_ok).setOnClickListener {
            listener?.onAgree()
        }
    }

    fun setListener(listener: OnConfirmDialogListener): ConfirmDialog {
        this.listener = listener
        return this
    }

    interface OnConfirmDialogListener : OnSimpleDialogListener
}
