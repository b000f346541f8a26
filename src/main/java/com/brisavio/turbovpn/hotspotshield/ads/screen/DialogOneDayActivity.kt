/*
 * Plays a looping video whose clip and background depend on how long ago the timeday preference
 * was stamped, and at the third stage routes the continue button to an offer. Elapsed time is
 * counted in whole seconds: up to 86400 gives the first stage, 86401 to 172800 the second,
 * anything later the third. In the third stage a tap opens DialogTimeOn, which reports back
 * through onChoice, until flags set there make later taps close the screen or open DialogTimeOff.
 */
package com.brisavio.turbovpn.hotspotshield.ads.screen

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.dialog.DialogTimeOn
import com.brisavio.turbovpn.hotspotshield.ads.dialog.SubListener
import com.brisavio.turbovpn.hotspotshield.ads.receiver.AlarmOff
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import kotlinx.android.synthetic.main.dialog_1.*
import java.util.Calendar

class DialogOneDayActivity : AppCompatActivity(), SubListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.dialog_1)
        val c = Calendar.getInstance()
        // Example: a stamp 30 hours old gives 108000 s, the second stage; exactly 86400 s, or a
        // negative difference from a future stamp, falls to the else branch.
        if ((c.timeInMillis - MyPreferenceHelper.getLongValue(MyPreferenceHelper.timeday, this)) / 1000 in 86401L..172800L) {
            bg.setBackgroundResource(R.drawable.bg_dl2)
            val uri = Uri.parse("android.resource://" + this.packageName + "/" + R.raw.video0_d2)
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.start()
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
            btnContinue.setOnClickListener {
                finish()
            }
        } else if ((c.timeInMillis - MyPreferenceHelper.getLongValue(MyPreferenceHelper.timeday, this)) / 1000 > 172800) {
            bg.setBackgroundResource(R.drawable.bg_dl3)
            val uri = Uri.parse("android.resource://" + this.packageName + "/" + R.raw.video0_d3)
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.start()
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
            btnContinue.setOnClickListener {
                // clickEnjoy is set in onChoice("time"); until then each tap reopens DialogTimeOn.
                if (!MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.clickEnjoy, this)) {
                    // The page is hidden and the video paused while the dialog shows, but the
                    // activity stays open so it can receive the choice.
                    bg.visibility = View.GONE
                    main.visibility = View.GONE
                    videoView.visibility = View.GONE
                    videoView.pause()
                    val dialog = DialogTimeOn(this)
                    dialog.setClick(this)
                    dialog.show()
                } else if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.openVpn, this)) {
                    finish()
                } else {
                    startActivity(Intent(this@DialogOneDayActivity, DialogTimeOff::class.java))
                    finish()
                }

            }
        } else {
            bg.setBackgroundResource(R.drawable.bg_dl_1)
            val uri = Uri.parse("android.resource://" + this.packageName + "/" + R.raw.video0)
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.start()
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
            btnContinue.setOnClickListener {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }
    override fun onChoice(check: String) {
        if (check == "time") {
            Log.e("Sdsdsdsdsdsds","654533232")
            val c = Calendar.getInstance()
            // Setting openVpn and clickEnjoy makes later third-stage taps just close the screen.
            MyPreferenceHelper.putLongValue(MyPreferenceHelper.checkTime3Day, c.timeInMillis, this)
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.openVpn, true, this)
            MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.clickEnjoy, true, this)

            val intentRecever = Intent(this, AlarmOff::class.java)
            val pendingRec = PendingIntent.getBroadcast(this, 0, intentRecever, 0)
            val alarmMgr = getSystemService(ALARM_SERVICE) as AlarmManager
            val t = Calendar.getInstance()
            // Calendar is lenient, so overflowing fields roll over: at 10:50:30 the hour becomes
            // 11 and minute 65, giving 12:05:30; from 23:xx the hour 24 moves to the next day.
            t.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + 1)
            t.set(Calendar.MINUTE, c.get(Calendar.MINUTE) + 15)
            t.set(Calendar.SECOND, c.get(Calendar.SECOND))
            // RTC fires on wall-clock time without waking the device; the interval is one day in
            // milliseconds, and setting it again replaces the earlier alarm for the same
            // PendingIntent.
            alarmMgr.setRepeating(AlarmManager.RTC, t.timeInMillis, 24 * 60 * 60 * 1000, pendingRec)
            finish()
        }
        // The checks are separate ifs, but the three strings differ, so at most one branch runs
        // per call.
        if (check == "back") {
            finish()
        }
        if (check == "timeOff") {
            startActivity(Intent(this, SubActivity::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
