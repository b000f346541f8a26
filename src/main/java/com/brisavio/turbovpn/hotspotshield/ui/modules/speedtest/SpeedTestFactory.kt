/*
 * Builds a new SpeedTestPrepareViewModel on each create call and returns it cast to the requested
 * type T.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class SpeedTestFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SpeedTestPrepareViewModel() as T
    }
}
