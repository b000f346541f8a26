/*
 * Shows the premium server locations stored in the local Room database and lets the user pick one.
 * onCreate takes the connection view model from the host activity, so it shares location and
 * connection state with other screens of that activity, and onCreateView relies on it being set.
 * onCreateView binds the adapter, passes it each non-null location list the repository emits, and
 * marks the current server from the view model. A click on a LocationEntity is handed to
 * selectVpnListener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.premium

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestPremiumBinding
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener
import com.brisavio.turbovpn.hotspotshield.ui.adapters.PremiumServerAdapter
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState

class SpeedTestPremiumFragment : BaseFragment(), OnItemClickListener {

    private lateinit var binding: FragmentSpeedTestPremiumBinding
    private lateinit var connectionInfo: ConnectionInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, not this fragment, so its values outlive the
        // fragment and match what other screens of the activity see.
        connectionInfo = ViewModelProviders.of(activity!!)[ConnectionInfoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSpeedTestPremiumBinding.inflate(inflater, container, false)

        binding.toolbar.setBackListener { listener?.onBackToHome() }

        val serverAdapter = PremiumServerAdapter()
        binding.rvListPremiumServer.adapter = serverAdapter
        serverAdapter.setOnItemClickListener(this)

        // The observer is tied to this fragment's lifecycle, and a null emission is skipped, so
        // the adapter keeps the last list it received.
        LocationRepository.getInstance(AppDatabase.getInstance(context!!).locationDao()).getLocations().observe(this, Observer {
            if (it != null) {
                serverAdapter.updateData(it)
            }
        })

        // Highlight the current server only while the VPN is connected
        connectionInfo.location.observe(this, Observer {
            if (it != null) {
                // The connection state is read only when the location changes; a later change in
                // the state alone does not re-run this observer, so the highlight can lag until
                // the next location update.
                if (connectionInfo.connectionState.value == ConnectionState.CONNECTED) serverAdapter.updateCurrentServer(it)
                else
                    serverAdapter.updateCurrentServer(null)
            }
        })
        return binding.root
    }

    /**
     * Items that are not a LocationEntity are ignored.
     */
    override fun onItemClick(item: Any, position: Int) {
        if (item is LocationEntity) {
            selectVpnListener?.onSelectAndBack(item)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SpeedTestPremiumFragment()
    }
}
