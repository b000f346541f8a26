/*
 * Shows a remote web page inside a data-bound layout, with a back action that reports to the host
 * listener. onCreateView inflates the binding, gives it the handler, turns on JavaScript and image
 * loading, then loads one fixed page. The handler is an inner class, so it reaches the fragment's
 * listener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentDnsLeakTestBinding
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentInteractListener
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment

class DnsLeakTestFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DnsLeakTestFragment {
            return DnsLeakTestFragment()
        }
    }

    private lateinit var binding: FragmentDnsLeakTestBinding
    /**
     * Made once per fragment instance, so each recreated view binds the same handler.
     */
    private val mHandler: DNSHandler = DNSHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dns_leak_test, container, false)
        // Gives the layout's binding expressions the handler whose onClickBack they call.
        binding.handler = mHandler

        // Set before loadUrl so the page's scripts run on its first load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        // Runs on each onCreateView, so returning to this fragment reloads the page.
        binding.webView.loadUrl("https://www.astrill.com/vpn-leak-test?fbclid=IwAR3-N4zEwEa9zulzpARTFc4T02kuk9WsM08EqB6lvg7Y33oSo80C-0XtsmM")
        return binding.root
    }

    inner class DNSHandler : BaseFragment.BaseHandler() {

        fun onClickBack() {
            // With no listener attached, the tap does nothing.
            listener?.onBackToHome()
        }
    }
}
