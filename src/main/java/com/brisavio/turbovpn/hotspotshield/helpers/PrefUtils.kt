/*
 * Singleton wrapper over the OpenVPN library's default shared preferences, offering typed put and
 * get calls for booleans, strings and ints. getInstance builds it once; later calls reuse that
 * instance and ignore the context they pass.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.content.Context
import android.content.SharedPreferences

import de.blinkt.openvpn.core.Preferences

class PrefUtils private constructor(context: Context?) {
    private var pref: SharedPreferences? = null
    private val PREFERENCE_NAME = "solar_hotspot_shield"

    init {
        // Only the application context reaches the lookup; a null context is passed on as null.
        pref = Preferences.getDefaultSharedPreferences(context?.applicationContext)
    }

    fun putBoolean(key: String, value: Boolean) {
        // Writes use apply, which commits asynchronously, and do nothing when pref is null.
        pref?.let {
            val editor = it.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }
    }

    /**
     * Returns null only when pref is null; otherwise it returns the stored value or defaultValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return pref?.getBoolean(key, defaultValue)
    }

    fun putString(key: String, value: String) {
        pref?.let {
            val editor = it.edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun getString(key: String, defaultValue: String): String? {
        return pref?.getString(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        pref?.let {
            val editor = it.edit()
            editor.putInt(key, value)
            editor.apply()
        }
    }

    fun getInt(key: String, defaultValue: Int): Int? {
        return pref?.getInt(key, defaultValue)
    }

    companion object {
        private var instance: PrefUtils? = null

        fun getInstance(context: Context?): PrefUtils {
            if (instance == null) {
                instance = PrefUtils(context?.applicationContext)
            }
            return instance!!
        }
    }
}
