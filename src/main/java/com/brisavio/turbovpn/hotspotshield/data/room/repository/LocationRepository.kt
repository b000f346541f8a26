/*
 * Forwards location queries and updates to LocationDao. A lookup by id returns an observable
 * LiveData, while the lookups by premium flag or profile URL return the row, or null, directly to
 * the caller. getInstance keeps a single repository built from the first dao passed in.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.repository

import android.arch.lifecycle.LiveData

import com.brisavio.turbovpn.hotspotshield.data.room.dao.LocationDao
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

class LocationRepository private constructor(private val locationDao: LocationDao) {

    fun getLocations(): LiveData<List<LocationEntity>> {
        return locationDao.getLocations()
    }

    fun findLocation(locationId: String): LiveData<LocationEntity?> {
        return locationDao.findLocationById(locationId)
    }

    /**
     * Overloads findLocation(String): a Boolean argument selects this direct query, so
     * findLocation(true) returns a nullable entity immediately instead of a LiveData.
     */
    fun findLocation(isPremium: Boolean): LocationEntity? {
        return locationDao.findLocationDirectly(isPremium)
    }

    fun findLocationDirectly(profileUrl: String): LocationEntity? {
        return locationDao.findLocationByProfileUrlDirectly(profileUrl)
    }

    fun updateLocation(location: LocationEntity) {
        locationDao.update(location)
    }

    fun deleteAll(){
        locationDao.deleteAll()
    }

    fun insertAll(locations: List<LocationEntity>) {
        locationDao.insertAll(locations)
    }

    companion object {

        @Volatile
        private var instance: LocationRepository? = null

        fun getInstance(locationDao: LocationDao): LocationRepository {
            // Double-checked locking: the synchronized block and second check make sure concurrent
            // first callers still build only one instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LocationRepository(locationDao)
                    }
                }
            }

            return instance!!
        }
    }
}
