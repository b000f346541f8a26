/*
 * Base for fragments that talk to their hosting activity through callbacks. listener and
 * selectVpnListener are set in onAttach only when the activity implements the matching interface,
 * and are cleared in onDetach, so both are null while detached. BaseHandler turns a back event
 * into onBackToHome on the host.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast

import com.brisavio.turbovpn.hotspotshield.interfaces.OnBackListener
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentInteractListener
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentSelectVpnListener

abstract class BaseFragment : Fragment() {

    /**
     * The setter is protected so subclasses can replace it. It stays null if the host does not
     * implement the interface.
     */
    var listener: OnFragmentInteractListener? = null
        protected set
    var selectVpnListener: OnFragmentSelectVpnListener? = null
        protected set

    open inner class BaseHandler : OnBackListener {
        override fun onBack() {
            if (listener != null) listener!!.onBackToHome()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractListener) listener = context
        if (context is OnFragmentSelectVpnListener) selectVpnListener = context
    }


    override fun onDetach() {
        super.onDetach()
        // Clearing both references keeps a detached fragment from calling into, or holding on to,
        // its former activity.
        listener = null
        selectVpnListener = null
    }

    /** The support library 28 Fragment has no requireView(); this gives the same contract. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(resId: Int) {
        // Unlike the String overload, this skips the toast when the fragment has no context.
        if (context != null) Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
    protected val applicationContext: Context?
        get() = context?.applicationContext
}
