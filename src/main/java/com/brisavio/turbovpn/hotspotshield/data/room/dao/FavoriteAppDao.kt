/*
 * Room data-access interface for the favorite_app table, one row per package name, offering the
 * full-table read both as a plain list and as observable LiveData, plus replace-on-conflict
 * inserts.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp

@Dao
interface FavoriteAppDao {

    /**
     * Runs synchronously and returns a one-off snapshot, so Room rejects it on the main thread
     * unless the database allows that.
     */
    @Query("SELECT * FROM favorite_app")
    fun getFavoriteAppsWithoutLiveData(): List<FavoriteApp>

    @Query("SELECT * FROM favorite_app")
    fun getFavoriteApps(): LiveData<List<FavoriteApp>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app: FavoriteApp)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg app: FavoriteApp)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(apps: List<FavoriteApp>)

    /**
     * Removes only the listed apps, each matched by package name, not the whole table.
     */
    @Delete
    fun deleteAll(apps: List<FavoriteApp>)

    @Delete
    fun delete(app: FavoriteApp)
}
