/*
 * Shows a trial purchase dialog and, once the purchase flow returns, judges from stored
 * preferences whether it succeeded. onCreate builds an IabHelper and arms the continue button only
 * when ConstantsAds.initSubscription returns false; a tap starts the purchase and leaves
 * "dialog_buy" as a click marker. Billing results reach the helper through onActivityResult, and
 * onResume then compares the PAY preference with that marker to log a failure or to mark the user
 * premium locally and in Firebase.
 */
package com.brisavio.turbovpn.hotspotshield.ads.screen

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import kotlinx.android.synthetic.main.dialog_trial.*

class DialogActivity : AppCompatActivity() {

    // Created in onCreate and used both to start a purchase and to consume its activity result.
    private var mHelper: IabHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trial)

        mHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
        // When initSubscription returns true no listener is attached, so tapping the button does
        // nothing.
        if (!ConstantsAds.initSubscription(this, mHelper!!)) {
            btnContinue.setOnClickListener {
                ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("buy_year"))
                // The marker lets onResume tell that this dialog, not another screen, started the
                // purchase.
                MyPreferenceHelper.setString(this, MyPreferenceHelper.checkClickPay, "dialog_buy")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mHelper?.let {
            // The helper gets first claim on the result; only results it does not handle reach the
            // superclass.
            if (!it.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)

            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this) != null) {
            // Suffix match, so a value such as "XFREE" counts as unpaid just like "FREE".
            if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this).endsWith("FREE") || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, this).endsWith("ONE_KEY")) {
                if (MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, this) == "dialog_buy") {
                    ConstantsAds.putEvent("dialog_buyfail", this)
                }
            } else {
                if (MyPreferenceHelper.getString(MyPreferenceHelper.checkClickPay, this) == "dialog_buy") {
                    // Any other non-null PAY after a tap here is taken as success and rewritten to
                    // "PAY".
                    MyPreferenceHelper.setString(this, MyPreferenceHelper.PAY, "PAY")
                    ConstantsAds.putEvent("dialog_buysuccess", this)
                    val user = FirebaseAuth.getInstance().currentUser
                    if (user != null) {
                        FirebaseDatabase.getInstance()
                            .reference
                            .child("users")
                            .child(user.uid)
                            .child("premium")
                            .setValue(true)
                            .addOnCompleteListener {
                                if (it.isSuccessful) {
                                    MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.IS_SET_PREMIUM, true, this@DialogActivity)
                                } else {
                                    MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.IS_SET_PREMIUM, false, this@DialogActivity)
                                }
                                // The screen closes only after the write completes either way, so
                                // IS_SET_PREMIUM is always stored first.
                                finish()
                            }
                    } else {
                        finish()

                    }
                } else {
                    finish()
                }
            }
        }
    }
}
