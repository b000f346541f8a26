/*
 * Starts and stops OpenVPN connections, gating each start on isAccountValid. That check trusts a
 * signed-in account first: it passes if the account is premium or its trial is still inside the
 * window. Without an account it falls back to stored flags: a saved "is_valid_acc" flag, then the
 * purchase type saved as PAY, TRIAL or ONE_KEY. connectPreviousVpn hands reconnection to
 * ConnectLastVpnTask. connectToVpn registers the profile with ProfileManager and then launches it.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.content.Context
import android.net.VpnService
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn

import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper

object VpnUtils {
    const val TAG = "VpnUtils"

    fun connectPreviousVpn(context: Context) {
        if (isAccountValid(context)) {
            ConnectLastVpnTask(context).execute()
        }
    }

    fun connectToVpn(profile: VpnProfile?, context: Context?) {
        // VpnService.prepare returns null only once VPN permission has been granted. Any failed
        // condition is just logged.
        if (isAccountValid(context) && profile != null && context != null && VpnService.prepare(context) == null) {
            ProfileManager.setTemporaryProfile(context, profile)
            VPNLaunchHelper.startOpenVpn(profile, context)
        } else {
            Log.e(TAG, "Cannot connect VPN: profile $profile, context $context")
        }
    }

    fun disconnectToVpn(service: OpenVPNService?, context: Context?) {
        // Marks the connected profile disconnected before stopping; with a null service, only the
        // marking happens.
        ProfileManager.setConntectedVpnProfileDisconnected(context)
        service?.management?.stopVPN(false)
    }

    fun isAccountValid(context: Context?): Boolean {
        val accountSignIn: AccountSignIn? = AccountUtils.getAccountSignIn()
        Log.e(TAG, "account null ${accountSignIn == null}")

        if (accountSignIn == null) {
            if (PrefUtils.getInstance(context).getBoolean("is_valid_acc", false) == true) {
                return true
            }
            val type = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
            // For PAY and TRIAL, a set IS_SET_PREMIUM or IS_SET_TRIAL flag makes the account
            // invalid.
            if (type == "PAY") {
                return if (MyPreferenceHelper.getBooleanValue(
                        MyPreferenceHelper.IS_SET_PREMIUM,
                        context
                    )
                ) {
                    Log.e(TAG, "Already set premium")
                    false
                } else {
                    true
                }
            } else if (type == "TRIAL") {
                return if (MyPreferenceHelper.getBooleanValue(
                        MyPreferenceHelper.IS_SET_TRIAL,
                        context
                    )
                ) {
                    Log.e(TAG, "Already set trial")
                    false
                } else {

                    val startTrial = MyPreferenceHelper.getLongValue("trial_time", context)
                    val curTrial = System.currentTimeMillis()
                    // Valid while elapsed milliseconds stay at or under the limit. With startTrial
                    // 1000 and now 259201000, the difference is exactly 259200000 and still
                    // passes.
                    curTrial - startTrial <= 259200000L
                }
            } else if (type == "ONE_KEY") {
                return true
            } else {
                // Any other type, including an unset one, reaches the final false.
                Log.e(TAG, "Free account")
            }
        } else if (accountSignIn.isPremium) {
            return true
        } else {
            // Check trial
            val trialTime: Long = accountSignIn.startTime
            val now = System.currentTimeMillis()
            // An expired trial also stores FINISH_TRIAL as true before returning false.
            return if (now - trialTime <= 259200000L) {
                true
            } else {
                MyPreferenceHelper.putBooleanValue(
                    MyPreferenceHelper.FINISH_TRIAL,
                    true,
                    context
                )
                Log.e(TAG, "Trial end")
                false
            }
        }

        return false
    }
}
