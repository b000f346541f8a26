package com.brisavio.turbovpn.hotspotshield.ads.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper

/**
 * Ends the free time DialogOneDayActivity grants: the openVpn unlock is taken back. clickEnjoy
 * stays set, so the free time is not offered again.
 */
class AlarmOff : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.openVpn, false, context)
    }
}
