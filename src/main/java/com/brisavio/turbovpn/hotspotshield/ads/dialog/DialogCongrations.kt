/*
 * A non-cancelable dialog that loops a bundled video. When its continue button is tapped, it
 * reports "enjoy" to the SubListener set through setClick, then closes.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.VideoView
import com.brisavio.turbovpn.hotspotshield.R
import android.view.View

class DialogCongrations(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    var subListener: SubListener? = null
    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.btnContinue) {
            subListener!!.onChoice("enjoy")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(getLayoutInflater().inflate(R.layout.dialog_congratulation, null))
        findViewById<Button>(R.id.btnContinue).setOnClickListener(this)

        // Builds an android.resource URI from the package name and the raw resource id, the form
        // VideoView accepts for a packaged file.
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.turbo)

        findViewById<VideoView>(R.id.videoView).setVideoURI(uri)
        findViewById<VideoView>(R.id.videoView).requestFocus()
        findViewById<VideoView>(R.id.videoView).start()
        // Looping can only be set on the MediaPlayer handed over once it is prepared; the earlier
        // start call is held by VideoView until then.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mp -> mp.setLooping(true) }
    }

    override fun onBackPressed() {
        // super.onBackPressed does nothing while the dialog is not cancelable, so this dismiss
        // closes it without calling the listener.
        super.onBackPressed()
        dismiss()
    }

    fun setClick(subListener: SubListener) {
        this.subListener = subListener

    }
}
