/*
 * Builds LocationDetailViewModel around one LocationEntity, which the view model needs in its
 * constructor.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

class LocationDetailFactory(private val locationEntity: LocationEntity) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The entity is handed over only at creation, and the cast assumes LocationDetailViewModel
        // is requested.
        return LocationDetailViewModel(locationEntity) as T
    }
}
