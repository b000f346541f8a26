/*
 * Handles the reply to an account request by replacing the locally stored device list with the
 * devices the server returned, on a background task. It then checks whether this device's Android
 * ID is among those devices, and asks the fragment to warn the user about a logout if it is not.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.annotation.SuppressLint
import android.provider.Settings

import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.room.repository.DeviceRepository
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeviceCheckCallback(private val fragment: LauncherFragment) : Callback<Account>
{
    @SuppressLint("HardwareIds")
    override fun onResponse(call: Call<Account>, response: Response<Account>)
    {
        val devices = response.body()?.devices

        // Taken once here, so a detach after this point leaves the task its context.
        val context = fragment.context?.applicationContext
        if (devices != null && context != null)
        {
            SimpleTask {

                val repo = DeviceRepository.getInstance(context)

                // Deleting before inserting leaves the stored list equal to the server's list,
                // with no stale entries kept.
                repo.deleteAllFromDb()
                repo.insertToDb(devices)

            }.execute()
        }

        val id = Settings.Secure.getString((context ?: return).contentResolver, Settings.Secure.ANDROID_ID)
        // A missing body or device list returns here without any warning; only a zero match count
        // triggers the alert, for example two devices with neither matching this ID.
        val size = response.body()?.devices?.filter { id == it.deviceId }?.count() ?: return

        if (size == 0)
        {
            fragment.alertUserLogout()
        }
    }

    override fun onFailure(call: Call<Account>, t: Throwable) {}
}
