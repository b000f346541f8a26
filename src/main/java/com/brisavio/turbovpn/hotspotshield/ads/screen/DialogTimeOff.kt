/*
 * Offers a trial subscription and, when the purchase flow returns, decides from preferences
 * whether to record a trial before moving on to MainActivity. onCreate goes straight to
 * MainActivity when ConstantsAds.initSubscription returns true; otherwise btnSee starts a purchase
 * and marks checkClickPay as "dl_try". onResume reads the PAY preference against that marker, logs
 * success or failure and leaves the marker as "success" or "fail".
 */
package com.brisavio.turbovpn.hotspotshield.ads.screen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import kotlinx.android.synthetic.main.dialog_time.*

class DialogTimeOff : AppCompatActivity(), View.OnClickListener {
    private var mHelper: IabHelper? = null

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btnExit) {
            finish()
        } else if (v != null && v.id == R.id.btnSee) {
            ConstantsAds.putEvent("dl_try", this)
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "dl_try")
            // mHelper is assigned in onCreate before any listener is attached, so it is non-null
            // when a click arrives.
            ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_year"))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.dialog_time)
        mHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
        if (ConstantsAds.initSubscription(this, mHelper!!)) {
            startActivity(Intent(this@DialogTimeOff, MainActivity::class.java))
            // finish() does not end onCreate, so the listeners below are still attached and
            // openVpn is still cleared.
            finish()
        }

        btnSee.setOnClickListener(this)
        btnTime.setOnClickListener(this)
        // With openVpn false, DialogOneDayActivity's third-stage button sends the user back here.
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.openVpn, false, this)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mHelper?.let {
            if (!it.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read once up front, so the marker written at the end only affects the next resume.
        val check = MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, this)
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this) != null) {
            // Exact match, unlike DialogActivity's suffix test; other non-null values only reset
            // the marker and the screen stays open.
            if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this) == "FREE" || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this) == "ONE_KEY") {
                if (check == "dl_try") {
                    ConstantsAds.putEvent("dl_try_false", this)
                    startActivity(Intent(this@DialogTimeOff, MainActivity::class.java))
                    finish()
                }
            }
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "fail")
        } else {
            // With PAY unset, every resume, including the first after onCreate, opens MainActivity
            // and finishes.
            if (check == "dl_try") {
                MyPreferenceHelper.setString(this, MyPreferenceHelper.PAY, "TRIAL")
                ConstantsAds.putEvent("dl_try_success", this)
            }
            startActivity(Intent(this@DialogTimeOff, MainActivity::class.java))
            finish()
            // finish() only schedules teardown, so this write still happens.
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "success")

        }
    }
}
