/*
 * A deferred action that stores a VPN config through the repository when invoked, and does nothing
 * if the config is null.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository

internal class InsertConfigAction(private val config: VpnConfig?,
                                  private val repo: VpnConfigRepository) : Function0<Unit>
{
    override fun invoke()
    {
        if (config != null)
        {
            repo.insert(config)
        }
    }
}
