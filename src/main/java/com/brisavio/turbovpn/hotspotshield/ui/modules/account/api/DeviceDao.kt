/*
 * Retrofit endpoint that fetches an account's Root by putting uid into the accounts/{uid} path.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.api

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.model.Root

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DeviceDao {
    @GET("accounts/{uid}")
    fun getDevicesByUid(@Path("uid") uid: String): Call<Root>
}
