/*
 * Joins the VPN config table with the remote config service, building both from AppDatabase and
 * ApiUtils when the single instance is created. Database reads return a config or null directly.
 * getConfigFromApi only prepares a download call, so the caller must execute it and store any
 * result through insert.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.repository

import android.content.Context

import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.remote.VpnConfigService
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.dao.VpnConfigDao
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig

import okhttp3.ResponseBody

import retrofit2.Call

class VpnConfigRepository private constructor(context: Context) {

    /**
     * The context is used only here during construction and is not kept as a field.
     */
    private val configDao = AppDatabase.getInstance(context).vpnConfigDao()
    private val configService = ApiUtils.createVpnConfigService()

    fun getConfigDirectlyFromDb(downloadUrl: String): VpnConfig? {
        return configDao.findVpnConfigDirectly(downloadUrl)
    }

    fun getLastVpnConfigDirectly(isPremiumAccount: Boolean): VpnConfig? {
        // With no match the dao gives null, as when no config exists; a NullPointerException
        // yields null too.
        return try {
            // A premium account uses the dao query that takes no flag, while any other account
            // calls the flag overload; for example, isPremiumAccount = false calls
            // findLastConfigDirectly(false).
            if (isPremiumAccount) {
                configDao.findLastConfigDirectly()
            } else {
                configDao.findLastConfigDirectly(isPremiumAccount)
            }
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Returns the Retrofit Call without running it, so nothing is downloaded or saved until the
     * caller executes or enqueues it.
     */
    fun getConfigFromApi(downloadUrl: String): Call<ResponseBody> {
        return configService.downloadVpnConfig(downloadUrl)
    }

    fun insert(config: VpnConfig) {
        configDao.insert(config)
    }

    companion object {

        @Volatile private var instance: VpnConfigRepository? = null

        /**
         * The first context passed creates the instance; later contexts are ignored.
         */
        fun getInstance(context: Context): VpnConfigRepository {
            return instance ?: synchronized(this) {
                instance ?: VpnConfigRepository(context).also { instance = it }
            }
        }
    }
}
