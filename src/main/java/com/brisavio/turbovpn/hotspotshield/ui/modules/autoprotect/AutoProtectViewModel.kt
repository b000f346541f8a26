/*
 * Holds two screen flags, select-all and loading, as LiveData that observers can watch.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class AutoProtectViewModel : ViewModel() {
    val isSelectAll: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Setting value needs the main thread; observers start from false rather than null.
     */
    init {
        isSelectAll.value = false
        isLoading.value = false
    }
}
