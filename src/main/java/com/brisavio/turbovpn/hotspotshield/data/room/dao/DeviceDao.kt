/*
 * Room data-access interface for the devices table; getAll returns LiveData that Room refreshes
 * after each table change, and both inserts replace any row whose primary key already exists.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device

@Dao
interface DeviceDao {

    @Query("SELECT * FROM devices")
    fun getAll(): LiveData<List<Device>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg device: Device)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(devices: List<Device>)

    @Delete
    fun delete(device: Device)

    /**
     * Empties the whole table in one statement, unlike delete, which removes one row matched by
     * primary key.
     */
    @Query("DELETE FROM devices")
    fun deleteAll()
}
