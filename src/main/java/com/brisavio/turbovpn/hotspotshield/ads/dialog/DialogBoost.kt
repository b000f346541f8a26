/*
 * A non-cancelable dialog that shows the boost layout. When its watch button is tapped, it reports
 * "watch" to a SubListener and closes. setClick must be called before the button is tapped, since
 * onClick dereferences the listener with !!.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.brisavio.turbovpn.hotspotshield.R

class DialogBoost(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    var subListener: SubListener? = null
    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.btnWatch) {
            subListener!!.onChoice("watch")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(getLayoutInflater().inflate(R.layout.dialog_bost, null))
        findViewById<ImageView>(R.id.btnWatch).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // With cancelable off, super.onBackPressed does nothing, so this dismiss is what closes
        // the dialog; the listener is not told.
        super.onBackPressed()
        dismiss()
    }

    fun setClick(subListener: SubListener) {
        this.subListener = subListener

    }
}
