/*
 * Room entity for the devices table, keyed by id. Every field except fcmToken defaults to an empty
 * string.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "devices")
class Device(
    @PrimaryKey
    var id: String,
    var model: String = "",
    var operaSystem: String = "",
    var deviceId: String = "",
    var fcmToken: String? = null
){

    /**
     * fcmToken is left out of this text.
     */
    override fun toString(): String{
        return "Device{" +
                "model = '" + model + '\'' +
                ",id = '" + id + '\'' +
                ",operaSystem = '" + operaSystem + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                "}"
    }
}
