/*
 * Room data-access interface for the locations table, keyed by id. LiveData queries give observers
 * fresh results after each change, while methods ending in Directly run synchronously and return a
 * single row or null. Inserts replace rows with the same id.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

@Dao
interface LocationDao {
    @Query("SELECT * FROM locations")
    fun getLocations(): LiveData<List<LocationEntity>>

    /**
     * The LiveData emits null while no location has this id.
     */
    @Query("SELECT * FROM locations WHERE id = :locationId")
    fun findLocationById(locationId: String): LiveData<LocationEntity?>

    /**
     * Has no WHERE clause, so Room returns the first row of the table, or null when the table is
     * empty.
     */
    @Query("SELECT * FROM locations")
    fun findLocationDirectly(): LocationEntity?

    @Query("SELECT * FROM locations WHERE isPremium = :isPremium")
    fun findLocationDirectly(isPremium: Boolean): LocationEntity?

    @Query("SELECT * FROM locations WHERE profileUrl LIKE :profileUrl")
    fun findLocationByProfileUrlDirectly(profileUrl: String): LocationEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(location: LocationEntity)

    /**
     * REPLACE deletes the old row with the same id before inserting, so every column takes the new
     * object's values, including pingSpeed and isBuy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locations: List<LocationEntity>)

    @Delete
    fun delete(location: LocationEntity)

    @Query("DELETE FROM locations")
    fun deleteAll()
}
