/*
 * A non-cancelable dialog with two actions. The see button and the back key both report "back" to
 * the SubListener, and the time button reports "timeOff"; each then closes the dialog. Creating it
 * also stores false for the openVpn flag in MyPreferenceHelper.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper

class DialogTime(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    var subListener: SubListener? = null
    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.btnSee) {
            subListener!!.onChoice("back")
            dismiss()
        } else if (v != null && v.getId() == R.id.btnTime) {
            subListener!!.onChoice("timeOff")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(getLayoutInflater().inflate(R.layout.dialog_time, null))
        findViewById<TextView>(R.id.btnSee).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnTime).setOnClickListener(this)
        // Written during onCreate, so the flag is already false before the user picks either
        // button.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.openVpn, false, context)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Here back is passed on to the listener, the same as tapping see, so a listener must be
        // set before back is pressed.
        subListener!!.onChoice("back")
        dismiss()
    }

    fun setClick(subListener: SubListener) {
        this.subListener = subListener

    }
}
