/*
 * Shows speed-test results by passing measurements from a shared SpeedTestPrepareViewModel into a
 * SpeedTestViewModel bound to the layout. onCreateView inflates the binding and fetches the shared
 * model. onViewCreated then runs initView, which needs both to be set already. Ping, download,
 * upload and wifi values are each forwarded unchanged. Taps go through HandleSpeedTestEvent, which
 * asks the listener to open the premium screen or go back home.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestBinding
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.premium.SpeedTestPremiumFragment

class SpeedTestFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): SpeedTestFragment {
            return SpeedTestFragment()
        }

    }

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var binding: FragmentSpeedTestBinding

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * current values.
     */
    private lateinit var prepareViewModel: SpeedTestPrepareViewModel

    private lateinit var speedTestViewModel: SpeedTestViewModel

    /**
     * The layout reaches this through the handleSpeedTest binding variable set in initView.
     */
    val mOnClick = HandleSpeedTestEvent()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speed_test, container, false)
        // The activity!! call throws if the fragment is not attached yet.
        prepareViewModel = ViewModelProviders.of(activity!!).get(SpeedTestPrepareViewModel::class.java)
        binding.lifecycleOwner = this
        // The context!! call throws if the fragment is detached, so this must run while attached.
        AdsClass.showAdmobInterstitialAd(context!!, "ca-app-pub-0000000000000000/0000000000")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A new instance is made each time the view is built, so values shown come only from the
        // observers below.
        speedTestViewModel = SpeedTestViewModel(null, null, null, null, AnimModel("anim8/","data8.json"))
        // These observers follow this fragment's view, so they go when the view is destroyed.
        prepareViewModel.ping.observe(viewLifecycleOwner,object : Observer<SpeedModel?>{
            override fun onChanged(t: SpeedModel?) {
                // postValue accepts calls from any thread. If several posts arrive before the main
                // thread runs, only the last one is delivered.
                speedTestViewModel.ping.postValue(t)
            }
        })
        prepareViewModel.downloadSpeed.observe(viewLifecycleOwner,object : Observer<SpeedModel?>{
            override fun onChanged(t: SpeedModel?) {
                speedTestViewModel.download.postValue(t)
            }
        })
        prepareViewModel.uploadSpeed.observe(viewLifecycleOwner,object : Observer<SpeedModel?>{
            override fun onChanged(t: SpeedModel?) {
                speedTestViewModel.upload.postValue(t)
            }
        })
        prepareViewModel.wifiSpeed.observe(viewLifecycleOwner,object : Observer<SpeedModel?>{
            override fun onChanged(t: SpeedModel?) {
                speedTestViewModel.wifi.postValue(t)
            }
        })
        // Assigned after the observers so the layout binds to the instance that receives their
        // values.
        binding.speedInfo = speedTestViewModel
        binding.handleSpeedTest = mOnClick
    }

    /**
     * Inner so it can read binding to compare view ids.
     */
    inner class HandleSpeedTestEvent {
        fun onClick(v: View) {
            // Ids other than these two buttons are ignored. With a null listener, the listener?.
            // call does nothing.
            when (v.id) {
                binding.btnSpeedUpFgSpeedTest.id -> {
                    listener?.onRequireOpenFragment(SpeedTestPremiumFragment.newInstance())
                }
                binding.imgBackFgSpeedTest.id -> {
                    listener?.onBackToHome()
                }
            }
        }
    }
}
