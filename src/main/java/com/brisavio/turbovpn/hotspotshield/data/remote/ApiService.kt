/*
 * Declares the one Retrofit call that fetches the VpnInfo list as a raw ArrayList.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote

import com.brisavio.turbovpn.hotspotshield.data.remote.model.VpnInfo
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {
    @GET("vpninfors")
    fun getVpnInfors(): Call<ArrayList<VpnInfo>>
}
