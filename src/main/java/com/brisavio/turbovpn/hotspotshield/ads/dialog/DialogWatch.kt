/*
 * Shows a dialog that cannot be cancelled, with watch, get and rate buttons. Each button reports a
 * choice string to the SubListener and then closes the dialog. A stored RateSuccess flag decides
 * whether the bg or the bg2 container is visible. The rate button sets that flag before opening
 * the app's store page. setClick must be called before any button is tapped, because onClick
 * dereferences subListener with !!.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper

class DialogWatch(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    /**
     * Receives "rate", "get" or "watch" from onClick. It is assigned through setClick or directly.
     */
    var subListener: SubListener? = null

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btnRate) {
            // The flag is written before the listener and the store launch, so the next onCreate
            // shows bg2 instead of bg.
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.RateSuccess, true, context)
            subListener!!.onChoice("rate")
            // The market URI opens a store app through ACTION_VIEW. If no activity handles it, the
            // catch falls back to a web page for the same package id.
            val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
            val myAppLinkToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                context.startActivity(myAppLinkToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
            dismiss()
        }  else if (v != null && v.id == R.id.btnGet2 || v != null && v.id == R.id.btnGet) {
            subListener!!.onChoice("get")

            dismiss()
        }  else if (v != null && v.id == R.id.btnWatch || v != null && v.id == R.id.btnWatch2) {
            subListener!!.onChoice("watch")

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Because the dialog is not cancelable, the back key and outside touches do not cancel it.
        setCancelable(false)
        val view: View = layoutInflater.inflate(R.layout.dialog_watch, null)
        setContentView(view)
        view.findViewById<ImageView>(R.id.btnWatch2).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.btnGet2).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.btnGet).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.btnWatch).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.btnRate).setOnClickListener(this)
        // A true flag shows bg2 and hides bg. A false or unset flag does the reverse, and both
        // visibilities are always set explicitly.
        if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.RateSuccess, context)) {
            view.findViewById<ConstraintLayout>(R.id.bg).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.bg2).visibility = View.VISIBLE
        }else{
            view.findViewById<ConstraintLayout>(R.id.bg2).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.bg).visibility = View.VISIBLE
        }
    }

    /**
     * super.onBackPressed cancels only cancelable dialogs, so with setCancelable(false) this
     * dismiss() is what actually closes the dialog.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    fun setClick(subListener: SubListener){
        this.subListener = subListener
    }
}
