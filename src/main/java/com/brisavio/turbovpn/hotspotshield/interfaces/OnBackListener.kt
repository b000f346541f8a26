package com.brisavio.turbovpn.hotspotshield.interfaces

/**
 * Single callback for whichever component owns the back action.
 */
interface OnBackListener {
    fun onBack()
}
