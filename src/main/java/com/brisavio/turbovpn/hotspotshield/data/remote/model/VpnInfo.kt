/*
 * Gson model of one VPN server entry, with nullable fields filled from matching JSON keys, which
 * convertToLocationEntity turns into a Room LocationEntity.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity

class VpnInfo {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("zone")
    @Expose
    var zone: String? = null
    @SerializedName("flag")
    @Expose
    var flag: String? = null
    /**
     * The JvmName annotations name the accessors getIsPremium and setIsPremium instead of Kotlin's
     * default isPremium and setPremium.
     */
    @SerializedName("isPremium")
    @Expose
    @get:JvmName("getIsPremium")
    @set:JvmName("setIsPremium")
    var isPremium: Boolean? = null
    @SerializedName("urlFileVpn")
    @Expose
    var urlFileVpn: String? = null
    @SerializedName("pingSpeed")
    @Expose
    var pingSpeed: Long? = null
    @SerializedName("isBuy")
    @Expose
    @get:JvmName("getIsBuy")
    @set:JvmName("setIsBuy")
    var isBuy: Boolean? = false

    /**
     * Throws NullPointerException if id, country, zone, flag, isPremium or isBuy is null;
     * urlFileVpn and pingSpeed may stay null.
     */
    fun convertToLocationEntity() =
            LocationEntity(id!!, country!!, zone!!, flag!!, isPremium!!, urlFileVpn, pingSpeed,isBuy!!)
}
