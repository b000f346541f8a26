/*
 * Fetches the VPN server list through the Retrofit API service and hands it to a listener as
 * LocationEntity objects. onPreExecute calls onStart, then doInBackground only enqueues the
 * request, so the task itself ends before any reply arrives; onComplete or onError comes later
 * from the Retrofit callback rather than from onPostExecute. The listener must be set before
 * execute for onStart to be reported.
 */
package com.brisavio.turbovpn.hotspotshield.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.remote.model.VpnInfo
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadDataTask(context: Context) : AsyncTask<Unit, Unit, Unit>() {
    private var listener: OnLoadDataListener? = null
    private val contextRef = WeakReference(context)
    /**
     * Filled inside the response callback and passed to onComplete as the same list; nothing
     * clears it between calls.
     */
    private var data = ArrayList<LocationEntity>()

    interface OnLoadDataListener {
        fun onStart()
        fun onError(error: String?)
        fun onComplete(data: ArrayList<LocationEntity>)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        listener?.onStart()
    }

    override fun doInBackground(vararg params: Unit) {
        ApiUtils.createApiService().getVpnInfors().enqueue(object : Callback<ArrayList<VpnInfo>> {
            override fun onFailure(call: Call<ArrayList<VpnInfo>>, t: Throwable) {
                listener?.onError(t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ArrayList<VpnInfo>>, response: Response<ArrayList<VpnInfo>>) {
                if (response.isSuccessful) {
                    response.body()!!.forEach {
                        data.add(it.convertToLocationEntity())
                    }
                    listener?.onComplete(data)
                } else {
                    // The error body text may be null, which onError accepts.
                    listener?.onError(response.errorBody()?.string())
                }
            }
        })
    }

    fun setOnLoadDataListener(listener: OnLoadDataListener) {
        this.listener = listener
    }
}
