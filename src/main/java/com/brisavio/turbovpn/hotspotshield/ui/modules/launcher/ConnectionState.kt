/*
 * Three connection states, each mapped to a display string resource.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.content.Context
import com.brisavio.turbovpn.hotspotshield.R

enum class ConnectionState {
    NOT_CONNECTED, CONNECTED, CONNECTING;

    fun toResourceString(): Int = when (this) {
        CONNECTED -> R.string.connected
        CONNECTING -> R.string.connecting
        else -> R.string.empty_text
    }

    /**
     * Returns null when the context is null; NOT_CONNECTED resolves to the empty_text string.
     */
    fun toString(context:Context?) : String? {
        return context?.getString(this.toResourceString())
    }
}
