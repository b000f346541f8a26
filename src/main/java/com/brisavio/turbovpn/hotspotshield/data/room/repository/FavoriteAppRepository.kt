/*
 * Passes favorite-app reads and writes straight through to FavoriteAppDao, offering both an
 * observable list and a plain list read at call time. One shared instance is created on first use.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.repository

import android.arch.lifecycle.LiveData

import com.brisavio.turbovpn.hotspotshield.data.room.dao.FavoriteAppDao
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp

class FavoriteAppRepository private constructor(private val favoriteAppDao: FavoriteAppDao) {

    fun getFavoriteApps(): LiveData<List<FavoriteApp>> {
        return favoriteAppDao.getFavoriteApps()
    }

    fun insert(app: FavoriteApp){
        favoriteAppDao.insert(app)
    }

    fun insertAll(apps: List<FavoriteApp>) {
        favoriteAppDao.insertAll(apps)
    }

    fun delete(app: FavoriteApp) {
        favoriteAppDao.delete(app)
    }

    fun deleteAll(apps: List<FavoriteApp>) {
        favoriteAppDao.deleteAll(apps)
    }

    /**
     * Returns a snapshot rather than a LiveData, so it does not update when the table changes
     * later.
     */
    fun getFavoriteAppsWithoutLiveData(): List<FavoriteApp> {
        return favoriteAppDao.getFavoriteAppsWithoutLiveData()
    }

    companion object {
        @Volatile private var instance: FavoriteAppRepository? = null

        /**
         * Only the first caller's dao is used; once the instance exists, the argument of later
         * calls is ignored.
         */
        fun getInstance(favoriteAppDao: FavoriteAppDao): FavoriteAppRepository {
            return instance ?: synchronized(this) {
                instance ?: FavoriteAppRepository(favoriteAppDao).also { instance = it }
            }
        }
    }
}
