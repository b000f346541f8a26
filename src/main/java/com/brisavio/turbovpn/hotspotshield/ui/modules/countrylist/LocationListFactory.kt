/*
 * Lets ViewModelProvider build LocationListViewModel with the LocationRepository it reads from.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository

class LocationListFactory(private val locationRepository: LocationRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Every view model made here shares the factory's one repository; the cast assumes
        // LocationListViewModel is requested.
        return LocationListViewModel(locationRepository) as T
    }
}
