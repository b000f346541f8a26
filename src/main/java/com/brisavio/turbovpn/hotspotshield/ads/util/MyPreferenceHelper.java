/*
 * Every accessor opens the same private preferences file by name and reads or writes a single key.
 * The public constants are key names that callers pass in, such as openVpn, which AlarmOff clears.
 * Writes go through apply(), so reads see the new value at once, while the disk write happens
 * later and any failure there is not reported. Each key has to be read with the type it was
 * written with, since SharedPreferences throws ClassCastException on a mismatch, e.g. a value
 * saved by setInt and read through getLongValue.
 */
package com.brisavio.turbovpn.hotspotshield.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Purchase, unlock and reminder flags kept in one SharedPreferences file. An unset key reads as
 * null, false or 0.
 */
public class MyPreferenceHelper {
    /**
     * Changing this name would leave every value stored under the old file unreachable.
     */
    private static final String PREF_NAME = "MyPreferenceHelper";

    public static final String PAY = "PAY";
    public static final String checkClickPay = "checkClickPay";
    public static final String KEY_AUS = "KEY_AUS";
    public static final String KEY_US = "KEY_US";
    public static final String KEY_UK = "KEY_UK";
    public static final String KEY_Ger = "KEY_Ger";
    public static final String KEY_FR = "KEY_FR";
    public static final String KEY_JP = "KEY_JP";
    public static final String KEY_NL = "KEY_NL";
    public static final String KEY_SIN = "KEY_SIN";
    public static final String KEY_CA = "KEY_CA";
    public static final String RateSuccess = "RateSuccess";
    public static final String openVpn = "openVpn";
    public static final String clickEnjoy = "clickEnjoy";
    public static final String timeday = "timeday";
    public static final String checktimeday = "checktimeday";
    public static final String checkTime3Day = "checkTime3Day";
    public static final String successSub = "successSub";
    public static final String tried = "tried";
    public static final String IS_SET_PREMIUM = "IS_SET_PREMIUM";
    public static final String IS_SET_TRIAL = "IS_SET_TRIAL";
    public static final String FINISH_TRIAL = "FINISH_TRIAL";
    public static final String Destroy = "Destroy";
    public static final String clickUSA = "clickUSA";
    public static final String clickbtnRate = "clickbtnRate";
    public static final String connectSuccess = "connectSuccess";
    public static final String dissConnect = "dissConnect";
    public static final String notifi_old = "notifi_old";
    public static final String noti1 = "noti1";

    /**
     * Looked up on every call; the platform caches the instance per file name, so repeated lookups
     * are cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    /**
     * This writer takes the context first, while the other writers take it last.
     */
    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBooleanValue(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Writes the same key in the same way as putBooleanValue.
     */
    public static void putBoolean(String key, boolean value, Context context) {
        putBooleanValue(key, value, context);
    }

    public static long getLongValue(String key, Context context) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLongValue(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void setInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
