/*
 * Room entity storing a VPN profile's raw text under its download URL, with a timestamp the
 * last-config queries maximise.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser

import java.io.StringReader

@Entity(tableName = "configs")
data class VpnConfig(@PrimaryKey val downloadUrl: String, val profileString: String, var timestamp: Long = 0) {

    /**
     * Parses profileString anew on each access into an OpenVPN VpnProfile; any parse or conversion
     * exception yields null.
     */
    val profile: VpnProfile? get() {
        return try {
            val parser = ConfigParser()
            parser.parseConfig(StringReader(profileString))

            parser.convertProfile()
        } catch (e: Exception) {
            null
        }
    }
}
