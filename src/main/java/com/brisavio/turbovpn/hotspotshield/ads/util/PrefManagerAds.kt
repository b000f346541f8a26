/*
 * Records in the private MyShared preferences file whether the app is launching for the first
 * time.
 */
package com.brisavio.turbovpn.hotspotshield.ads.util

import android.content.Context
import android.content.SharedPreferences

class PrefManagerAds(context: Context) {
    private var pref: SharedPreferences
    private var editor: SharedPreferences.Editor
    /**
     * Reads true until setFirstTimeLaunch has stored a value.
     */
    fun isFirstTimeLaunch(): Boolean {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)
    }

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        // Every call also overwrites Intensity with "#32"; commit writes both values
        // synchronously.
        editor.putString("Intensity", "#32")
        editor.commit()
    }

    companion object {
        private var PREF_NAME = "MyShared"
        private var IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
    }

    init {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // One editor is created here and reused by every later setFirstTimeLaunch call.
        editor = pref.edit()
    }
}
