/*
 * Process-wide single holder that forwards device lookups to a DeviceDao and returns the Retrofit
 * Call without executing it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.api

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.model.Root

import retrofit2.Call

class DeviceRepository private constructor(private val deviceDao: DeviceDao) {

    fun getDevicesByUid(uid: String): Call<Root> = deviceDao.getDevicesByUid(uid)

    companion object {
        @Volatile
        private var INSTANCE: DeviceRepository? = null

        // Double-checked locking: only the first call's deviceDao is kept, and later arguments are
        // ignored. @Volatile makes the new instance visible to other threads.
        fun getInstance(deviceDao: DeviceDao): DeviceRepository {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = DeviceRepository(deviceDao)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
