package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository

class LocationListViewModel(private val repository: LocationRepository) : ViewModel() {
    /**
     * Room emits the whole table as a list, never null, and again on every change.
     */
    fun allLocations(): LiveData<List<LocationEntity>> {
        return repository.getLocations()
    }
}
