/*
 * Turns in-app subscription state into stored preferences, and sends analytics events. Both
 * billing methods hand listeners to a caller-supplied IabHelper. The callback that fires sets the
 * PAY preference by comparing owned or bought SKUs with ids read from FbConfigs at that moment. It
 * falls back to ONE_KEY when none match, and to FREE with the region flags cleared when billing
 * fails. Each method returns a local flag that only its callbacks set, so the preference written
 * by the callback is the lasting result.
 */
package com.brisavio.turbovpn.hotspotshield.ads.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisavio.turbovpn.hotspotshield.ads.FbConfigs

/**
 * Holds no state of its own; each method takes its context and billing helper from the caller.
 */
object ConstantsAds {
    /**
     * Public for other code to read; no method in this object uses it.
     */
    val base64EncodedPublicKey =
        "YOUR_BASE64_ENCODED_PUBLIC_KEY"

    /**
     * Logs an analytics event named by the given string, with a bundle whose single parameter
     * repeats that name as both key and value.
     */
    fun putEvent(
        event: String,
        context: Context
    ) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        // For example, putEvent("connect", ctx) logs event "connect" with parameter connect =
        // "connect".
        bundle.putString(event, event)
        analytics.logEvent(event, bundle)
    }

    /**
     * Starts billing setup and, only if setup succeeds, queries owned purchases to record the
     * user's tier under MyPreferenceHelper.PAY.
     */
    fun initSubscription(context: Activity, mBillingHelper: IabHelper): Boolean {
        // Captured and changed by the listeners below, so its value at the return reflects only
        // callbacks that have already run.
        var isS = false
        try {
            mBillingHelper.startSetup(object : IabHelper.OnIabSetupFinishedListener {
                override fun onIabSetupFinished(result: IabResult) {
                    if (!result.isFailure) {

                        mBillingHelper.queryInventoryAsync(object :
                            IabHelper.QueryInventoryFinishedListener {
                            override fun onQueryInventoryFinished(
                                Iresult: IabResult?,
                                inventory: Inventory
                            ) {
                                // Checks run in a fixed order and the first match wins. A user
                                // owning both key_month and key_year is stored as PAY, not TRIAL;
                                // only a key_year-only owner gets TRIAL.
                                if (inventory.hasPurchase(FbConfigs.getInstance().config.getString("key_month"))) {
                                    isS = true
                                    MyPreferenceHelper.setString(
                                        context,
                                        MyPreferenceHelper.PAY,
                                        "PAY"
                                    )
                                } else if (inventory.hasPurchase(FbConfigs.getInstance().config.getString("key_year"))) {
                                    isS = true
                                    MyPreferenceHelper.setString(
                                        context,
                                        MyPreferenceHelper.PAY,
                                        "TRIAL"
                                    )
                                } else if (inventory.hasPurchase(FbConfigs.getInstance().config.getString("buy_year"))) {
                                    isS = true
                                    MyPreferenceHelper.setString(
                                        context,
                                        MyPreferenceHelper.PAY,
                                        "PAY"
                                    )
                                } else {
                                    // Setup worked but none of the three SKUs is owned. Unlike the
                                    // failure branch, the region flags are left as they were.
                                    isS = false
                                    MyPreferenceHelper.setString(
                                        context,
                                        MyPreferenceHelper.PAY,
                                        "ONE_KEY"
                                    )
                                }
                            }

                        })
                    } else {
                        // Setup failed: the tier becomes FREE and all nine region flags (AUS, US,
                        // UK, Ger, FR, JP, NL, SIN, CA) are set to false.
                        MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, "FREE")
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_AUS, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_US, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_UK, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_Ger, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_FR, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_JP, false, context)
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_NL, false, context)
                        MyPreferenceHelper.putBooleanValue(
                            MyPreferenceHelper.KEY_SIN,
                            false,
                            context
                        )
                        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.KEY_CA, false, context)
                        isS = false
                    }
                }
            })
        } catch (e: IabHelper.IabAsyncInProgressException) {
            // An in-progress operation aborts setup; nothing is stored, and the method returns
            // false.
            e.printStackTrace()
        }
        // Returned right after the async calls are started; read the PAY preference for the
        // settled outcome.
        return isS
    }

    /**
     * Launches a subscription purchase for the given SKU, launched with request code 1111, and
     * records the resulting tier in PAY. An IabAsyncInProgressException is not caught inside and
     * reaches the caller.
     */
    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun buySubscription(context: Activity, mBillingHelper: IabHelper, key: String): Boolean {
        var isS = false
        try {
            mBillingHelper.launchSubscriptionPurchaseFlow(
                context,
                key,
                1111,
                object : IabHelper.OnIabPurchaseFinishedListener {
                    override fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) {
                        if (!result.isFailure) {
                            // A successful result is required to carry a purchase, since the !!
                            // throws otherwise. Unlike initSubscription, key_week is also accepted
                            // here and counts as PAY.
                            if (purchase!!.sku == FbConfigs.getInstance().config.getString("key_month")) {
                                MyPreferenceHelper.setString(
                                    context,
                                    MyPreferenceHelper.PAY,
                                    "PAY"
                                )
                                isS = true
                            } else if (purchase.sku == FbConfigs.getInstance().config.getString("key_year")) {
                                isS = true
                                MyPreferenceHelper.setString(
                                    context,
                                    MyPreferenceHelper.PAY,
                                    "TRIAL"
                                )
                            } else if (purchase.sku == FbConfigs.getInstance().config.getString("buy_year")) {
                                isS = true
                                MyPreferenceHelper.setString(
                                    context,
                                    MyPreferenceHelper.PAY,
                                    "PAY"
                                )
                            } else if (purchase.sku == FbConfigs.getInstance().config.getString("key_week")) {
                                isS = true
                                MyPreferenceHelper.setString(
                                    context,
                                    MyPreferenceHelper.PAY,
                                    "PAY"
                                )
                            } else {
                                // The purchase succeeded for a SKU outside the four known ids, so
                                // the tier falls back to ONE_KEY.
                                Log.e("sdsdsds", "777")
                                isS = false
                                MyPreferenceHelper.setString(
                                    context,
                                    MyPreferenceHelper.PAY,
                                    "ONE_KEY"
                                )
                            }
                        } else {
                            // Any failed or cancelled purchase resets the tier to FREE and clears
                            // the nine region flags. This happens even if the user was previously
                            // stored as paying.
                            MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, "FREE")
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_AUS,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_US,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_UK,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_Ger,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_FR,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_JP,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_NL,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_SIN,
                                false,
                                context
                            )
                            MyPreferenceHelper.putBooleanValue(
                                MyPreferenceHelper.KEY_CA,
                                false,
                                context
                            )
                            isS = false
                        }
                        // Releases the helper's async lock once the purchase is handled, so a
                        // later billing call can start.
                        mBillingHelper.flagEndAsync()
                    }
                })
        } catch (e: IllegalStateException) {
            // Also releases the lock when launching the flow throws IllegalStateException. The
            // method then returns false with no preference written.
            mBillingHelper.flagEndAsync()
        }
        // As in initSubscription, this reflects the callback only if it ran before this line.
        return isS
    }
}
