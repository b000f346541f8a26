/*
 * Results-screen view model. Its constructor copies the five passed-in readings into LiveData that
 * a bound layout can observe, and a null argument gives a null value. Because it takes constructor
 * arguments, a ViewModelProvider needs a custom factory to build it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SpeedTestViewModel(ping: SpeedModel?, wifi: SpeedModel?,download: SpeedModel?,upload: SpeedModel?,animModel: AnimModel?) : ViewModel() {
    var ping: MutableLiveData<SpeedModel?> = MutableLiveData()
    var wifi: MutableLiveData<SpeedModel?> = MutableLiveData()
    var download: MutableLiveData<SpeedModel?> = MutableLiveData()
    var upload: MutableLiveData<SpeedModel?> = MutableLiveData()
    var animModel: MutableLiveData<AnimModel?> = MutableLiveData()
    init {
        this.ping.value = ping
        this.wifi.value = wifi
        this.download.value = download
        this.upload.value = upload
        this.animModel.value = animModel
    }
}
