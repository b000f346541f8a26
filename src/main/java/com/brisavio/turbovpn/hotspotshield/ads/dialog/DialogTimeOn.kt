/*
 * A non-cancelable dialog that loops the bundled video in videoView2. It reports "time" to the
 * SubListener when continue is tapped, or "back" when the back key is pressed, and closes in both
 * cases.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.VideoView
import com.brisavio.turbovpn.hotspotshield.R

class DialogTimeOn(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    var subListener: SubListener? = null
    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.btnContinue) {
            subListener!!.onChoice("time")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(getLayoutInflater().inflate(R.layout.dialog_time_on, null))
        findViewById<Button>(R.id.btnContinue).setOnClickListener(this)

        // Points at the packaged raw video through an android.resource URI built from the package
        // name and resource id.
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.turbo)
        findViewById<VideoView>(R.id.videoView2).setVideoURI(uri)
        findViewById<VideoView>(R.id.videoView2).requestFocus()
        findViewById<VideoView>(R.id.videoView2).start()
        // The prepared MediaPlayer only becomes available in this callback, so looping is set
        // here; VideoView holds the earlier start until preparation finishes.
        findViewById<VideoView>(R.id.videoView2).setOnPreparedListener { mp -> mp.setLooping(true) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed does nothing since the dialog is not cancelable, so the listener is
        // told "back" and dismiss closes it; a null listener would throw here.
        subListener!!.onChoice("back")
        dismiss()
    }

    fun setClick(subListener: SubListener) {
        this.subListener = subListener

    }
}
