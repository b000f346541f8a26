/*
 * Supplies ViewModelProvider with AutoProtectViewModel instances, which take no constructor
 * arguments.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class AutoProtectFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The unchecked cast assumes AutoProtectViewModel is requested.
        return AutoProtectViewModel() as T
    }
}
