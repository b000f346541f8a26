/*
 * Shows a subscription offer over a looping video and sends the user on to MainActivity once they
 * have paid, dismissed the offer, or ConstantsAds.initSubscription reports true at start-up. Each
 * purchase button starts ConstantsAds.buySubscription with a product key read from FbConfigs and
 * stores which button was pressed in the checkClickPay preference. When the activity resumes,
 * onResume reads the PAY preference together with checkClickPay to decide whether the purchase
 * succeeded or failed. The first dismissal, by close icon, back press or failed first-panel
 * purchase, shows the second panel main2; later ones leave for MainActivity. The persistent
 * successSub flag and the in-memory check field control this.
 */
package com.brisavio.turbovpn.hotspotshield.ads.screen

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity

/**
 * Handles every clickable view of both panels itself, telling them apart by view id.
 */
class SubActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Created in onCreate before any listener is attached, so the click handlers can use it with
     * !!.
     */
    private var mHelper: IabHelper? = null

    /**
     * Set true once main2 has been shown or the user has been sent on; resets with each new
     * instance, unlike successSub.
     */
    private var check = false
    override fun onClick(v: View?) {
        if (v?.id == R.id.text_cancel || v?.id == R.id.text_cancel_2) {
            ConstantsAds.putEvent("ClickCloseMain2", this)
            // Stores "fail" so that a later onResume does not treat this visit as a pending
            // purchase.
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "fail")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (v?.id == R.id.imgCancel) {
            // successSub already true means an earlier dismissal has happened, possibly in an
            // earlier launch, so this one goes straight to MainActivity.
            if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.successSub, this)) {
                check = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                // Marks the first dismissal persistently. From now on every close, back press or
                // failed first-panel purchase takes the branch above.
                MyPreferenceHelper.putBooleanValue(
                    MyPreferenceHelper.successSub,
                    true,
                    this
                )
                // On a fresh instance check is false, so the first dismissal shows main2;
                // main2Start then sets check to true.
                if (!check) {
                    main2Start()

                } else {
                    check = true
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "fail")
        } else if (v?.id == R.id.txtPurchase) {
            // The yearly product key comes from remote config under "buy_year", and checkClickPay
            // records "sub1_1_buy" for onResume to match.
            ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("buy_year"))
            ConstantsAds.putEvent("sub1_1_buy", this)
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "sub1_1_buy")
        } else if (v?.id == R.id.lnBuyNow) {
            // The "key_month" product is bought from the first panel's buy-now row and recorded as
            // "sub1_1_try".
            ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_month"))
            ConstantsAds.putEvent("sub1_1_try", this)
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "sub1_1_try")
        } else if (v?.id == R.id.main2) {
        } else if (v?.id == R.id.btnTrial) {
            ConstantsAds.putEvent("sub1_2_try", this)
            MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "sub1_2_try")
            // The second panel's trial button buys the "key_year" product. The event and
            // checkClickPay are written before the purchase starts here, unlike the two branches
            // above.
            ConstantsAds.buySubscription(
                this,
                mHelper!!,
                FbConfigs.getInstance().config.getString("key_year")
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        // Keeps the close button hidden for the first ten seconds
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // onTick fires every second for ten seconds, so the icon stays hidden; INVISIBLE
                // keeps its layout space, so nothing shifts when it appears.
                findViewById<AppCompatImageView>(R.id.imgCancel).visibility = View.INVISIBLE
            }

            override fun onFinish() {
                findViewById<AppCompatImageView>(R.id.imgCancel).visibility = View.VISIBLE
            }
        }.start()
        // The helper must exist before initSubscription and before any click or activity result
        // reaches it.
        mHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
        // A true result sends the user straight on. The rest of onCreate still runs on the
        // finishing activity.
        if (ConstantsAds.initSubscription(this, mHelper!!)) {
            Log.e("sub","1111")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lnBuyNow).setOnClickListener(this)
        findViewById<TextView>(R.id.txtPurchase).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.main2).setOnClickListener(this)
        findViewById<Button>(R.id.btnTrial).setOnClickListener(this)
        findViewById<TextView>(R.id.text_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.text_cancel_2).setOnClickListener(this)
        // OR-ing the flag adds an underline while keeping the paint flags the TextView already
        // has.
        findViewById<TextView>(R.id.text_cancel).paintFlags =
            findViewById<TextView>(R.id.text_cancel).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The first panel plays the app resource named by this fixed numeric id.
        val uri =
            Uri.parse("android.resource://" + packageName + "/2131623943")
        findViewById<VideoView>(R.id.videoView).setVideoURI(uri)
        findViewById<VideoView>(R.id.videoView).requestFocus()
        findViewById<VideoView>(R.id.videoView).start()
        // Looping can only be set on the MediaPlayer handed over once the video is prepared.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mp -> mp.isLooping = true }
        // An int extra "value" of 5 opens directly on the second panel. A missing extra reads as 0
        // and keeps the first panel.
        if (intent != null) {
            if (intent.getIntExtra("value", 0) == 5) {
                main2Start()
            }
        }

    }

    /**
     * Pauses only the first video; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).pause()

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mHelper == null) return
        // Results the helper does not claim fall through to the default handling.
        if (!mHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Back press follows the same rules as the close icon: first press shows main2, later ones
     * leave. It never calls super, so back alone does not close the offer.
     */
    override fun onBackPressed() {
        if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.successSub, this)) {
            check = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            MyPreferenceHelper.putBooleanValue(
                MyPreferenceHelper.successSub,
                true,
                this
            )
            if (!check) {
                main2Start()
            } else {
                check = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        // Clears any recorded button press, as a dismissal means no purchase is pending.
        MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "fail")
    }


    /**
     * Switches to the second panel: hides the first video, shows main2 and loops a second resource
     * video in videoView2. It sets check so the next dismissal leaves.
     */
    private fun main2Start() {
        check = true
        // The first video is only hidden here. onResume still restarts it while it is invisible.
        findViewById<ConstraintLayout>(R.id.main2).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.videoView).visibility = View.GONE
        val uri1 =
            Uri.parse("android.resource://" + packageName + "/2131623942")
        findViewById<VideoView>(R.id.videoView2).setVideoURI(uri1)
        findViewById<VideoView>(R.id.videoView2).requestFocus()
        findViewById<VideoView>(R.id.videoView2).start()
        findViewById<VideoView>(R.id.videoView2).setOnPreparedListener { mp -> mp.isLooping = true }
    }


    /**
     * Runs on first start and again after the purchase flow returns, so the PAY and checkClickPay
     * preferences decide what happens.
     */
    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView).start()
        // With no PAY value stored, nothing but the video restart happens.
        if (MyPreferenceHelper.getString(
                MyPreferenceHelper.PAY,
                this
            ) != null
        ) {
            // PAY holding "FREE" or "ONE_KEY" counts as not paid. Any other non-null value is
            // taken here as a completed purchase.
            if (MyPreferenceHelper.getString(
                    MyPreferenceHelper.PAY,
                    this
                ) != "FREE" && MyPreferenceHelper.getString(
                    MyPreferenceHelper.PAY,
                    this
                ) != "ONE_KEY"
            ) {
                // checkClickPay tells which button started the purchase. A buy sets PAY to "PAY";
                // a trial sets it to "TRIAL" and sets the tried flag.
                if (MyPreferenceHelper.getString(
                        MyPreferenceHelper.checkClickPay,
                        this
                    ) == "sub1_1_buy"
                ) {
                    MyPreferenceHelper.setString(this,MyPreferenceHelper.PAY, "PAY")
                    ConstantsAds.putEvent("sub1_1_buy_success", this)
                } else if (MyPreferenceHelper.getString(
                        MyPreferenceHelper.checkClickPay,
                        this
                    ) == "sub_1_try"
                ) {
                    MyPreferenceHelper.setString(this,MyPreferenceHelper.PAY, "TRIAL")
                    MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.tried, true, this)
                    ConstantsAds.putEvent("sub1_1_try_success", this)
                } else if (MyPreferenceHelper.getString(
                        MyPreferenceHelper.checkClickPay,
                        this
                    ) == "sub1_2_try"
                ) {
                    MyPreferenceHelper.setString(this,MyPreferenceHelper.PAY, "TRIAL")
                    MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.tried, true, this)
                    ConstantsAds.putEvent("sub1_2_try_success", this)
                }
                Log.e("sub","6666")
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                // Runs after finish() has been requested, marking the recorded press as handled.
                MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "success")
            }
            else {
                // A failed first-panel buy is handled like a dismissal: main2 is shown on the
                // first failure in this instance, otherwise the user goes to MainActivity.
                if (MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, this) == "sub1_1_buy") {
                    ConstantsAds.putEvent("sub1_1_buy_fail", this)
                    if (MyPreferenceHelper.getBooleanValue(
                            MyPreferenceHelper.successSub,
                            this
                        )
                    ) {
                        Log.e("sub","2222")
                        check = true
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        MyPreferenceHelper.putBooleanValue(
                            MyPreferenceHelper.successSub,
                            true,
                            this
                        )
                        if (!check) {
                            main2Start()

                        } else {
                            Log.e("sub","3333")
                            check = true
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        }
                    }
                } else if (MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, this) == "sub1_1_try") {
                    // This branch mirrors the one above for the first panel's buy-now row.
                    ConstantsAds.putEvent("sub1_1_buy_fail", this)
                    if (MyPreferenceHelper.getBooleanValue(
                            MyPreferenceHelper.successSub,
                            this
                        )
                    ) {
                        check = true
                        Log.e("sub","4444")
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        MyPreferenceHelper.putBooleanValue(
                            MyPreferenceHelper.successSub,
                            true,
                            this
                        )
                        if (!check) {
                            main2Start()
                        } else {
                            Log.e("sub","5555")
                            check = true
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        }
                    }
                } else if (MyPreferenceHelper.getString(
                        MyPreferenceHelper.checkClickPay,
                        this
                    ) == "sub1_2_try"
                ) {
                    // A failed second-panel trial hides main2 and leaves successSub untouched, so
                    // the user stays on this screen.
                    ConstantsAds.putEvent("sub1_2_try_fail", this)
                    findViewById<ConstraintLayout>(R.id.main2).visibility = View.GONE
                }
                // Resets the press to "fail" so the same outcome is not handled again on the next
                // resume.
                MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "fail")
            }
        }
    }

}
