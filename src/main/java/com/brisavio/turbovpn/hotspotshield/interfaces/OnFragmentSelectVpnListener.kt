/*
 * Exposes the host's ServiceConnection and a nullable OpenVPNService, and receives the chosen
 * LocationEntity through onSelectAndBack.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

import android.content.ServiceConnection

import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

import de.blinkt.openvpn.core.OpenVPNService

interface OnFragmentSelectVpnListener {

    fun getServiceConnection(): ServiceConnection
    fun getOpenVpnService(): OpenVPNService?

    fun onSelectAndBack(item: LocationEntity)
}
