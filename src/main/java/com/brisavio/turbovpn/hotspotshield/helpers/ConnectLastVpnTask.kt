/*
 * A background task restores the last VPN connection. It loads the last saved config, names its
 * profile after the matching location and connects to it on the main thread with a toast. If no
 * config is saved and the context is MainActivity, it asks the launcher fragment to connect to a
 * stored location instead, and returns no profile.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import android.content.Context
import android.os.AsyncTask
import android.widget.Toast

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity

import de.blinkt.openvpn.VpnProfile

import java.lang.ref.WeakReference

class ConnectLastVpnTask(context: Context) : AsyncTask<Unit, Unit, VpnProfile>(){
    /**
     * A weak reference keeps the task from holding the context alive. Both steps return early once
     * it is cleared.
     */
    private val contextRef = WeakReference(context)

    override fun doInBackground(vararg params: Unit?): VpnProfile? {
        val context = contextRef.get() ?: return null
        val lastVpnConfig = VpnConfigRepository.getInstance(context).getLastVpnConfigDirectly(true)
        /**
         * No saved config: connect to a stored location instead
         */
        if (lastVpnConfig == null) {
            if (context is MainActivity) {
                val database = AppDatabase.getInstance(context)
                val location = LocationRepository.getInstance(database.locationDao()).findLocation(true)
                if (location != null) {
                    // This call runs on the background thread inside doInBackground.
                    context.launcherFragment?.connectToLocation(location)
                }
            }
            return null
        }
        // The location is looked up by the config's download URL.
        val location = LocationRepository.getInstance(AppDatabase.getInstance(context).locationDao()).findLocationDirectly(lastVpnConfig.downloadUrl)

        val profile = lastVpnConfig.profile
        // Null location fields are printed as "null", so a missing location gives the name "null,
        // null".
        profile?.mName = "${location?.city}, ${location?.country}"
        return profile
    }

    override fun onPostExecute(profile: VpnProfile?) {
        // Runs on the main thread; the profile may be null here and the toast is shown either way.
        // With the context gone, nothing is left to connect or show.
        val context = contextRef.get() ?: return
        VpnUtils.connectToVpn(profile, context)
        Toast.makeText(context, R.string.auto_connect, Toast.LENGTH_SHORT).show()
        super.onPostExecute(profile)
    }
}
