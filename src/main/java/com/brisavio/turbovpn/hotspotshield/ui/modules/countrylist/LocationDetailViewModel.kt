/*
 * Wraps one LocationEntity for display, keeping it in LiveData and copying four of its fields into
 * read-only properties.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

class LocationDetailViewModel constructor(location: LocationEntity) : ViewModel() {
    val location: MutableLiveData<LocationEntity> = MutableLiveData()
    val money: String
    val id: String
    val flag: String
    val free: Boolean

    init {
        // Setting value must happen on the main thread, so this view model is built there.
        this.location.value = location
        // These copies are taken once; later values posted to location do not change them.
        money = location.pingSpeedString
        id = location.id
        flag = location.country
        free = location.isBuy
    }
}
