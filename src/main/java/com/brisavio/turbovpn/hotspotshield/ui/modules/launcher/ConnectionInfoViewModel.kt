/*
 * Shared LiveData state for the connection screen: connection state, session timestamps, speed
 * labels, load progress, selected location and VPN config. init gives starting values of
 * NOT_CONNECTED, the placeholder down and up strings, no pending location change and zero
 * progress. startTime, currentTime, location and config begin with null values, which
 * ConnectionInfoUtils turns into placeholders.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig

class ConnectionInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "ConnectionInfoViewModel"

    val connectionState: MutableLiveData<ConnectionState> = MutableLiveData()
    val startTime: MutableLiveData<Long> = MutableLiveData()
    val currentTime: MutableLiveData<Long> = MutableLiveData()
    val downloadSpeed: MutableLiveData<String> = MutableLiveData()
    val uploadSpeed: MutableLiveData<String> = MutableLiveData()
    val loadProgress: MutableLiveData<Int> = MutableLiveData()
    val location: MutableLiveData<LocationEntity> = MutableLiveData()
    val config : MutableLiveData<VpnConfig> = MutableLiveData()
    val isChangeLocation: MutableLiveData<Boolean> = MutableLiveData()

    init {
        connectionState.value = ConnectionState.NOT_CONNECTED
        downloadSpeed.value = application.getString(R.string.down)
        uploadSpeed.value = application.getString(R.string.up)
        isChangeLocation.value = false
        loadProgress.value = 0
    }

}
