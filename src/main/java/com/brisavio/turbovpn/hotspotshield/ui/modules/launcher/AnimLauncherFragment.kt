/*
 * Shows a launcher animation layout while listening for OpenVPN state changes, and hands control
 * back to the host once the tunnel reports a connection. The state listener is added when the view
 * is created and removed when the view is destroyed, so callbacks only arrive while the view
 * exists.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentInteractListener
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus

class AnimLauncherFragment : BaseFragment(), VpnStatus.StateListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anim_launcher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VpnStatus.addStateListener(this)
    }

    /**
     * Only LEVEL_CONNECTED triggers anything; every other level, including null, is ignored, and a
     * null listener makes the call a no-op.
     */
    override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?) {
        when (level) {
            ConnectionStatus.LEVEL_CONNECTED -> {
                listener?.onBackToHome()
            }
        }
    }
    /**
     * Part of the listener interface; nothing is done with the id here.
     */
    override fun setConnectedVPN(uuid: String?) {}

    override fun onDestroyView() {
        VpnStatus.removeStateListener(this)
        super.onDestroyView()
    }

}
