/*
 * Room data-access interface for cached VPN configs keyed by download URL. findLastConfigDirectly
 * joins configs to locations where downloadUrl matches profileUrl as a LIKE pattern and, through
 * MAX(timestamp), SQLite returns the columns of the matching row with the highest timestamp; the
 * overload also requires the location's isPremium to equal the argument.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig

@Dao
interface VpnConfigDao {
    /**
     * Storing a config again under the same download URL replaces the earlier profile text and
     * timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: VpnConfig)

    @Query("SELECT * FROM configs WHERE downloadUrl = :downloadUrl")
    fun findVpnConfig(downloadUrl: String): LiveData<VpnConfig?>

    @Query("SELECT * FROM configs")
    fun getAll(): LiveData<List<VpnConfig>>

    /**
     * Synchronous lookup that returns null when nothing is stored for this URL.
     */
    @Query("SELECT * FROM configs WHERE downloadUrl = :downloadUrl")
    fun findVpnConfigDirectly(downloadUrl: String): VpnConfig?

    @Query("SELECT downloadUrl, profileString, MAX(timestamp) AS timestamp FROM configs INNER JOIN locations ON downloadUrl LIKE profileUrl")
    fun findLastConfigDirectly(): VpnConfig?

    @Query("SELECT downloadUrl, profileString, MAX(timestamp) AS timestamp FROM configs INNER JOIN locations ON isPremium = :isPremiumAccount AND downloadUrl LIKE profileUrl")
    fun findLastConfigDirectly(isPremiumAccount: Boolean): VpnConfig?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(config: VpnConfig)

    @Delete
    fun delete(config: VpnConfig)
}
