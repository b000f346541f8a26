/*
 * Gives the account screens a view model that hands out the repository's Retrofit call for a
 * device lookup by uid, without running it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.viewmodel

import android.arch.lifecycle.ViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.api.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.model.Root
import retrofit2.Call

class DeviceViewModel(private val deviceRepository: DeviceRepository) : ViewModel() {

    /**
     * The caller owns the returned Call and chooses to execute or enqueue it; a Retrofit Call can
     * run only once.
     */
    fun getDeviceByUid(uid: String): Call<Root> {
        return deviceRepository.getDevicesByUid(uid)
    }
}
