/*
 * Shared keys and codes for the app: preference keys, request codes, payment states and action
 * strings. The string values, not the constant names, are what get stored and compared.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

object Constants {
    /**
     * Two distinct type codes, so callers can tell a ping from a speed measurement.
     */
    const val TYPE_PING_WIFI = 11
    const val TYPE_SPEED_DOWNLOAD_UPLOAD = 111
    const val DOWNLOAD_SESSION = "download_session"
    const val UPLOAD_SESSION = "upload_session"
    const val DOWNLOAD_ALL = "download_all"
    const val UPLOAD_ALL = "upload_all"
    const val UPLOAD_SPEED = "upload_speed"
    const val DOWNLOAD_SPEED = "download_speed"
    const val TRAFFIC_ACTION = "traffic_action"
    const val ALREADY_CONNECT_VPN = "already_connect_vpn"
    const val ACTION_PAUSE_VPN = "action_pause"
    const val FILL_DATA = "fill_data"
    const val IS_SIGN_IN_GG = "IS_SIGN_IN_GG"
    const val SHOW_WHITE_LIST_DIALOG = "white_list"
    const val IS_LOGIN = "is_login"
    const val ACCOUNT = "ACCOUNT"

    const val VPNBOOK_USERNAME = "vpnbook"
    const val VPNBOOK_PASSWORD = "VPNBOOK_PASSWORD_PLACEHOLDER"

    const val IS_DATA_LOADED = "is_loaded_data"

    /**
     * request code
     */
    const val RC_START_VPN = 10
    const val RC_PAUSE_VPN = 20
    const val RC_POWER_SETTING = 30

    /**
    Key Preferences
     **/
    const val FIRST_LAUNCH = "first_launch"
    const val ONE_KEY = "ONE_KEY" // khi khởi động connect vpn one key hay connect tiếp
    const val IS_RATE_APP = "rate_app"
    const val ALREADY_PAYMENT = "PAY"
    const val TRIAL_TIME = "trial_time"

    const val AUTO_CONNECTION = "auto_connection"
    /**
     * The stored key is "screenoff"; renaming the constant is harmless, but changing the string
     * loses saved values.
     */
    const val TURN_OFF_ON_SLEEP_MODE = "screenoff"
    const val UNSECURED_WIFI = "unsecured_wifi"
    const val SECURED_WIFI = "secured_wifi"
    const val MOBILE_NETWORK = "mobile_network"
    const val TIME_OPEN_AUTO_PROTECTION = "auto_protection"
    const val IS_ACCOUNT_VALID = "is_valid_acc"

    /**
     * Matches the platform connectivity-change broadcast action.
     */
    const val CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"

    /**
     * AccountUtils compares the stored PAY preference with TRIAL to detect a trial when no account
     * is in memory.
     */
    const val TRIAL_PAYMENT = "TRIAL"
    const val NO_PAYMENT = "FREE"


    const val ROOT_FIREBASE = "users"

    const val API_GET_DEVICE = "http://192.168.1.135:9997/api/v1/mobile/accounts/"
}
