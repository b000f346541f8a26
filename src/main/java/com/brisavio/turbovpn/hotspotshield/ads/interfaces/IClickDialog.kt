/*
 * Two callbacks, one taking a boolean and one a nullable string.
 */
package com.brisavio.turbovpn.hotspotshield.ads.interfaces

interface IClickDialog {
    fun onclick(check: Boolean)

    fun onclickString(check: String?)
}
