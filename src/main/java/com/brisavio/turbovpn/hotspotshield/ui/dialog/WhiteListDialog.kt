/*
 * Shows a titleless dialog on a transparent background with a title, a message, a cbShowAgain
 * checkbox and two buttons. Each button first reports the checkbox state through onShowAgain and
 * then calls onCancel or onAgree on the optional OnWhiteListListener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.interfaces.OnSimpleDialogListener

class WhiteListDialog(context: Context) : Dialog(context) {
    private var listener: OnWhiteListListener? = null
    /**
     * Both texts are read only in onCreate, so set them before the first show, or the placeholders
     * "Title" and "Message" appear.
     */
    var title = "Title"
    var message = "Message"

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_white_list)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.tvTitleWhiteList).text = title
        findViewById<TextView>(R.id.tvMessageWhiteList).text = message

        findViewById<Button>(R.id.btnCancelWhiteList).setOnClickListener {
            listener?.let {
                // The value is inverted: a checked box sends false and an unchecked box sends
                // true. It is delivered before onCancel, and the agree button does the same before
                // onAgree. Neither button dismisses the dialog.
                it.onShowAgain(!findViewById<CheckBox>(R.id.cbShowAgain).isChecked)
            }
            listener?.onCancel()
        }

        findViewById<Button>(R.id.btnAgreeWhiteList).setOnClickListener {
            listener?.let {
                it.onShowAgain(!findViewById<CheckBox>(R.id.cbShowAgain).isChecked)
            }
            listener?.onAgree()
        }
    }

    fun setListener(listener: OnWhiteListListener): WhiteListDialog {
        this.listener = listener
        return this
    }

    interface OnWhiteListListener : OnSimpleDialogListener {
        fun onShowAgain(showAgain: Boolean)
    }
}
