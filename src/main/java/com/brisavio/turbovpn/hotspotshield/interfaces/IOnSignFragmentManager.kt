package com.brisavio.turbovpn.hotspotshield.interfaces

/**
 * Callback raised to the host through its single method, signUpSuccess.
 */
interface IOnSignFragmentManager {
    fun signUpSuccess()
}
