/*
 * Room database with location, favorite app, VPN config and device tables, reached through one
 * lazily built, process-wide instance from getInstance. Room's generated subclass implements the
 * abstract DAO accessors.
 */
package com.brisavio.turbovpn.hotspotshield.data.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.brisavio.turbovpn.hotspotshield.data.room.dao.DeviceDao
import com.brisavio.turbovpn.hotspotshield.data.room.dao.FavoriteAppDao
import com.brisavio.turbovpn.hotspotshield.data.room.dao.LocationDao
import com.brisavio.turbovpn.hotspotshield.data.room.dao.VpnConfigDao
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device

/**
 * Because of the destructive fallback below, raising the version without a migration drops all
 * stored rows.
 */
@Database(entities = [LocationEntity::class, FavoriteApp::class, VpnConfig::class, Device::class],
        version = 2,
        exportSchema = false)
abstract class AppDatabase : RoomDatabase(){

    abstract fun locationDao(): LocationDao

    abstract fun favoriteAppDao(): FavoriteAppDao

    abstract fun vpnConfigDao(): VpnConfigDao

    abstract fun deviceDao(): DeviceDao

    companion object {
        private const val DATABASE_NAME = "hotspot_shield_db"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked locking: once the instance is built, the volatile read skips the lock,
         * and the second check inside synchronized stops two threads from both building a
         * database.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this){
                instance ?: buildDatabase(context).also { instance = it }
            }

        private  fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
