/*
 * Wraps the device table and an account lookup on the server so callers can read cached devices or
 * fetch fresh ones. getDevicesFromApi returns a LiveData at once and fills it later: it posts null
 * when no user is signed in, when the request fails, or when the response is empty or
 * unsuccessful. On success it posts the account's devices and also rewrites the cache on a
 * background task. The database methods pass straight to the dao, and getInstance lazily builds
 * one shared repository from AppDatabase.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.remote.ApiUtils
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.dao.DeviceDao
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceRepository private constructor(internal val deviceDao: DeviceDao) {

    fun getDevicesFromDb(): LiveData<List<Device>> {
        return deviceDao.getAll()
    }

    fun insertToDb(devices: List<Device>) {
        deviceDao.insertAll(devices)
    }

    fun deleteAllFromDb() {
        deviceDao.deleteAll()
    }

    fun getDevicesFromApi(): LiveData<List<Device>> {
        val data = MutableLiveData<List<Device>>()
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        if (user == null) {
            // Observers of the returned LiveData receive null here, so they must treat null as "no
            // devices available" rather than as an empty list.
            data.postValue(null)
            return data
        }
        val accountService = ApiUtils.createAccountService()
        // enqueue runs the request asynchronously, so the method reaches the final return before
        // either callback fires.
        accountService.getMobileClientAccountByUserId(user.uid).enqueue(object : Callback<Account> {
            override fun onFailure(call: Call<Account>, t: Throwable) {
                data.postValue(null)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Account>, response: Response<Account>) {
                // A null body and a non-successful response both fall through to the null post
                // below; the return inside this block is what keeps a good result from being
                // overwritten by that null.
                response.body()?.let {
                    if (response.isSuccessful) {
                        data.postValue(it.devices)
                        // Replace the cached devices with the fresh list off the main thread
                        SimpleTask {
                            // Deleting first means the cache ends up holding exactly the server's
                            // list, so devices removed on the server disappear locally too.
                            deviceDao.deleteAll()
                            deviceDao.insertAll(it.devices)
                        }.execute()
                        return
                    }
                }

                data.postValue(null)
            }
        })

        return data
    }

    companion object {

        @Volatile
        private var instance: DeviceRepository? = null

        fun getInstance(context: Context): DeviceRepository {
            // The first check skips locking once the instance exists; @Volatile lets that unlocked
            // read see a fully built repository.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = DeviceRepository(AppDatabase.getInstance(context).deviceDao())
                    }
                }
            }
            return instance!!
        }
    }
}
