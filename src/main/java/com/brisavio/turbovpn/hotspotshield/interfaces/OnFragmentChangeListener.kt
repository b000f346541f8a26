/*
 * Host callbacks for opening a fragment or returning home; only opening accepts a null direction.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

import android.support.v4.app.Fragment

interface OnFragmentChangeListener {

    fun onRequireOpenFragment(fragment: Fragment, direction: DirectionTransaction?)
    fun onBackToHome(direction: DirectionTransaction)
}
