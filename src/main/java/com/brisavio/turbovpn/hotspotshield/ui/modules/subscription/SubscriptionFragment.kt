/*
 * Shows a fixed subscription screen by inflating its layout, with no state, arguments or
 * listeners.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.subscription

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.R

class SubscriptionFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_subcription,container,false)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SubscriptionFragment()
    }
}
