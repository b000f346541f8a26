/*
 * Holds the preparation screen's readings as observable LiveData. The fragment scopes it to the
 * activity, so its layout binding and later screens see the same values.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SpeedTestPrepareViewModel : ViewModel() {
    var animModel: MutableLiveData<AnimModel?> = MutableLiveData()
    var ping: MutableLiveData<SpeedModel?> = MutableLiveData()
    var downloadSpeed: MutableLiveData<SpeedModel?> = MutableLiveData()
    var uploadSpeed: MutableLiveData<SpeedModel?> = MutableLiveData()
    var wifiSpeed: MutableLiveData<SpeedModel?> = MutableLiveData()
}
