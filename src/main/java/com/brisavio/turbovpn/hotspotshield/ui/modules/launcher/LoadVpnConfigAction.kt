/*
 * Looks up a stored VPN config for a profile URL. If one is found, it sets the location and config
 * on the fragment's connection info on the main thread and then starts VPN preparation. Otherwise
 * it asks the fragment to download the file for that location.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.os.Handler
import android.os.Looper

import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository

internal class LoadVpnConfigAction(private val fragment: LauncherFragment,
                                   private val repo: VpnConfigRepository,
                                   private val profileUrl: String,
                                   private val location: LocationEntity) : Function0<Unit>
{
    override fun invoke()
    {
        val config = repo.getConfigDirectlyFromDb(profileUrl)

        if (config != null)
        {
            Handler(Looper.getMainLooper()).post {

                fragment.connectionInfo.location.value = location
                fragment.connectionInfo.config.value = config

                fragment.prepareVpn()
            }
        }
        else
        {
            // This call runs on the invoking thread and is not posted to the main looper.
            fragment.downloadVpnFile(location)
        }
    }
}
