package com.brisavio.turbovpn.hotspotshield.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Holds the Remote Config instance that App sets up, so screens read the purchase keys from it.
 */
class FbConfigs private constructor() {
    lateinit var config: FirebaseRemoteConfig

    companion object {
        private val instance = FbConfigs()

        fun getInstance(): FbConfigs = instance
    }
}
