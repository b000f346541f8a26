/*
 * Handles the download of a VPN profile file. On success, the body text is wrapped with its URL
 * into a VpnConfig, and the location and config are handed to the fragment on the main thread
 * before VPN preparation starts. Network failures and error responses are reported to the user as
 * toasts.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VpnFileDownloadCallback(private val fragment: LauncherFragment,
                                       private val downloadUrl: String,
                                       private val location: LocationEntity) : Callback<ResponseBody>
{
    override fun onFailure(call: Call<ResponseBody>, t: Throwable)
    {
        fragment.showToast(t.localizedMessage)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>)
    {
        // string() reads the whole body into memory; Retrofit gives a null body for non-2xx
        // responses, which sends them to the error branch.
        val content = response.body()?.string()

        if (content != null)
        {
            val config = VpnConfig(downloadUrl, content)

            Handler(Looper.getMainLooper()).post {

                fragment.connectionInfo.location.value = location
                fragment.connectionInfo.config.value = config

                fragment.prepareVpn()
            }
        }
        else
        {
            // If the error body is also absent, nothing is shown or logged.
            response.errorBody()?.string()?.let {

                fragment.showToast(R.string.error_occurred)

                Log.e(fragment.TAG, it)
            }
        }
    }
}
