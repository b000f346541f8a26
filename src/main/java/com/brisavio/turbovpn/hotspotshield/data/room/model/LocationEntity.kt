/*
 * Room entity for the locations table, keyed by id; profileUrl defaults to empty and pingSpeed to
 * null, while isBuy has no default.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "locations")
data class LocationEntity(@ColumnInfo(name = "id")
@PrimaryKey
val id: String,
val country: String,
val city: String,
val flagUrl: String,
val isPremium: Boolean,
          var profileUrl: String? = "",
var pingSpeed: Long? = null, var isBuy: Boolean) {

    /**
     * Prefixes a literal dollar sign to the ping value, so 42 gives "$42".
     */
    val pingSpeedString
        get() = "$$pingSpeed"
}
