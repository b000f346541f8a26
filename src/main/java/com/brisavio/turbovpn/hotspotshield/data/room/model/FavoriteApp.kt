/*
 * Room row marking one app as a favorite, keyed by package name.
 */
package com.brisavio.turbovpn.hotspotshield.data.room.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "favorite_app")
data class FavoriteApp(@PrimaryKey val packageName: String)
