package com.brisavio.turbovpn.hotspotshield.interfaces

import android.support.v4.app.Fragment

/**
 * Same calls as OnFragmentChangeListener, but both directions default to null.
 */
interface OnFragmentInteractListener {
    /**
     * Yêu cầu mở một fragment với hướng chuyển cảnh nếu có
     */
    fun onRequireOpenFragment(fragment: Fragment, direction: DirectionTransaction? = null)

    /**
     * Yêu cầu quay về màn hình chính với hướng chuyển cảnh nếu có
     */
    fun onBackToHome(direction: DirectionTransaction? = null)
}
