package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository

class LocationListViewModel(private val repository: LocationRepository) : ViewModel() {
    /**
     * Both the list and its entries may be null, so observers must check each.
     */
    fun allLocations(): LiveData<List<LocationEntity?>?> {
        return repository.locations
    }
}
