/*
 * Downloads a config from any given URL, and @Streaming leaves the body unbuffered for the caller
 * to read and close.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VpnConfigService {

    @Streaming
    @GET
    fun downloadVpnConfig(@Url profileUrl: String): Call<ResponseBody>
}
