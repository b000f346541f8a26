/*
 * Fetches a flag as a raw body; the URL-encoded flagUrl argument forms the whole relative path.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FlagService {
    @GET("{flagUrl}")
    fun getFlag(@Path("flagUrl") flagUrl: String): Call<ResponseBody>
}
