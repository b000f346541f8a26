/*
 * Keeps the signed-in account in memory and decides from it whether the user is on a trial and
 * whether that trial is still in time, reading stored preferences when no account is set.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.content.Context

import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn

object AccountUtils {
    private var accountSignIn : AccountSignIn? = null

    fun getAccountSignIn() = accountSignIn

    fun setAccountSignIn(account: AccountSignIn?) { accountSignIn = account }

    /**
     * Check trial account
     */
    fun isTrialAccount(context: Context?): Boolean{
        // A premium account is never a trial; otherwise a start time above 0 is needed, so a null
        // or 0 start gives false.
        if(accountSignIn != null){
            if (accountSignIn?.isPremium == true) return false
            return accountSignIn?.startTime != null && accountSignIn!!.startTime!! > 0L
        }
        return MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == Constants.TRIAL_PAYMENT
    }

    /**
     * Trial chỉ dk 3 day
     */
    fun isTrialValid(context: Context?): Boolean{
        if (accountSignIn != null) {
            // The limit is inclusive: a start 259200000 ms ago still passes, one ms more fails.
            // Premium is not checked here, and startTime must be non-null.
            return System.currentTimeMillis() - accountSignIn!!.startTime!! <= 259200000L
        }
        return System.currentTimeMillis() - MyPreferenceHelper.getLongValue(Constants.TRIAL_TIME, context) <= 259200000L
    }

}
