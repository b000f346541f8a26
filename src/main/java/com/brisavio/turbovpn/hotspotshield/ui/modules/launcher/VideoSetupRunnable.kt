/*
 * Shows the fragment's video view and plays the bundled raw video resource in a loop once the
 * player is prepared.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.net.Uri
import android.view.View

import com.brisavio.turbovpn.hotspotshield.R

internal class VideoSetupRunnable(private val fragment: LauncherFragment) : Runnable
{
    override fun run()
    {
        fragment.binding.videoView.visibility = View.VISIBLE

        val uri = "android.resource://" + fragment.binding.videoView.context.packageName + "/" + R.raw.turbo
        fragment.binding.videoView.setVideoURI(Uri.parse(uri))

        // Playback waits for the prepared callback because VideoView prepares the URI
        // asynchronously.
        fragment.binding.videoView.setOnPreparedListener {

            it.isLooping = true

            fragment.binding.videoView.start()

        }
    }
}
