/*
 * Single-method fun interface, so callers can pass a lambda for onBack.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

fun interface OnBackListener {
    fun onBack()
}
