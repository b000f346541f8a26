/*
 * Shows a five-star rating dialog. Tapping star n first resets every star to ic_star2 through
 * hideStar, then fills stars 1 through n with ic_star. One to three stars only close the dialog.
 * Four or five stars log a "click_rate" event, open the app's store page (with a web fallback),
 * and set the RateSuccess flag that DialogWatch reads to pick its layout. The underlined "maybe"
 * text closes the dialog without storing anything.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.Window
import android.widget.TextView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.interfaces.IClickDialog
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper

class RateDialog(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {

    /**
     * Each branch matches one view id. A null view or an unlisted id matches no branch, and the
     * dialog stays open.
     */
    override fun onClick(v: View?) {
        when {
            v != null && v.id == R.id.txtMaybe -> {
                dismiss()
            }

            v != null && v.id == R.id.imgStar1 -> {
                // Clearing all stars before filling keeps the display consistent. For example,
                // tapping star 2 after star 4 leaves only stars 1 and 2 filled.
                hideStar()
                findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star)
                dismiss()
            }

            v != null && v.id == R.id.imgStar2 -> {
                hideStar()
                findViewById<AppCompatImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star)
                dismiss()
            }

            v != null && v.id == R.id.imgStar3 -> {
                hideStar()
                findViewById<AppCompatImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star)
                dismiss()
            }

            v != null && v.id == R.id.imgStar4 -> {
                hideStar()
                findViewById<AppCompatImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star)
                // The event is logged before the store is opened, so it is recorded even if both
                // launches fail.
                ConstantsAds.putEvent("click_rate",context)
                // This tries the market URI first. If no activity handles it, the catch falls back
                // to a web page for the same package.
                val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
                val myAppLinkToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store activity off the back stack. MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as a separate task.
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
                // The flag is written only after a launch succeeds. If the fallback startActivity
                // also throws, the exception leaves onClick before the flag is set and before
                // dismiss runs.
                MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.RateSuccess, true, context)
                dismiss()
            }

            v != null && v.id == R.id.imgStar5 -> {
                hideStar()
                findViewById<AppCompatImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star)
                findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star)
                // Same sequence as the four-star branch: log, open the store, store the flag,
                // dismiss.
                ConstantsAds.putEvent("click_rate",context)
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
                MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.RateSuccess, true, context)
                dismiss()
            }
        }
    }

    /**
     * Resets all five stars to the ic_star2 image, which the branches then overwrite from star 1
     * upward. The findViewById calls need the content view from onCreate, so this must not run
     * before the dialog is created.
     */
    fun hideStar(){
        findViewById<AppCompatImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star2)
        findViewById<AppCompatImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star2)
        findViewById<AppCompatImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star2)
        findViewById<AppCompatImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star2)
        findViewById<AppCompatImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star2)
    }

    /**
     * The title feature is requested before setContentView, since window features cannot be
     * requested once content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setCancelable(false)
        setContentView(layoutInflater.inflate(R.layout.dialog_rate, null))
        // All five stars and the "maybe" text share this dialog as their click listener, and
        // onClick tells them apart by id.
        findViewById<AppCompatImageView>(R.id.imgStar5).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgStar4).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgStar3).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgStar2).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgStar1).setOnClickListener(this)
        // ORing in UNDERLINE_TEXT_FLAG keeps the text's existing paint flags and adds the
        // underline.
        findViewById<TextView>(R.id.txtMaybe).paintFlags = findViewById<TextView>(R.id.txtMaybe).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.txtMaybe).setOnClickListener(this)
    }

    /**
     * super.onBackPressed does nothing for a non-cancelable dialog, so the explicit dismiss is
     * what closes it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    /**
     * This only stores the IClickDialog reference for later use.
     */
    fun setClick(iClickDialog: IClickDialog){
        this.iClickDialog = iClickDialog
    }

    private var iClickDialog : IClickDialog? = null
}
