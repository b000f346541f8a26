package com.brisavio.turbovpn.hotspotshield.interfaces

/**
 * Callback raised to the host through its single method, sigUpSuccess.
 */
interface IOnSignFragmentManager {
    fun sigUpSuccess()
}
