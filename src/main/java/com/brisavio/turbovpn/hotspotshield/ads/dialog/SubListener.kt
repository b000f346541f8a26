/*
 * Callback that receives the "rate", "get" or "watch" choice from DialogWatch.
 */
package com.brisavio.turbovpn.hotspotshield.ads.dialog

interface SubListener {
    fun onChoice(check: String)
}
