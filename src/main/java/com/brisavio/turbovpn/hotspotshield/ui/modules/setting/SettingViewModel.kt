/*
 * Holds five observable on/off settings for the settings screen, each given a starting value in
 * init, so bound switches have a value before any is stored.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting

import android.arch.lifecycle.MutableLiveData

class SettingViewModel {
    val autoConnection = MutableLiveData<Boolean>()
    val turnOffOnSleepMode = MutableLiveData<Boolean>()

    val unsecuredWifiNotify = MutableLiveData<Boolean>()
    val securedWifiNotify = MutableLiveData<Boolean>()
    val mobileNetworkNotify = MutableLiveData<Boolean>()

    /**
     * Defaults: auto-connect off, the other four on.
     */
    init {
        autoConnection.value = false
        turnOffOnSleepMode.value = true

        unsecuredWifiNotify.value = true
        securedWifiNotify.value = true
        mobileNetworkNotify.value = true
    }
}
