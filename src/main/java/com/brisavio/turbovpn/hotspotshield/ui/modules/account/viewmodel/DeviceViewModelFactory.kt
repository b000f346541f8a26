/*
 * Lets a ViewModelProvider build DeviceViewModel with a DeviceRepository, which the default
 * no-argument factory cannot pass in.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.api.DeviceRepository

class DeviceViewModelFactory(private val repository: DeviceRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Every view model made here shares this one repository; the unchecked cast means callers
        // must request DeviceViewModel.
        return DeviceViewModel(repository) as T
    }
}
