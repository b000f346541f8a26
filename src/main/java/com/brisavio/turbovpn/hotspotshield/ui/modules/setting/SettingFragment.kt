/*
 * Builds the settings screen as a data-bound layout: its switches and buttons call an inner
 * handler, and its state lives in a view model of LiveData flags. The model is loaded in onCreate
 * and handed to the binding in onCreateView. Each switch change updates both the model and
 * PrefUtils under a string key. The instruction and FAQ rows ask the host listener to open another
 * fragment. A banner ad may be loaded and then follows the fragment's resume, pause and detach.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSettingBinding
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.DirectionTransaction
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.faq.FragmentFAQ
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.instruction.FragmentInstruction
import kotlin.jvm.JvmStatic

class SettingFragment : BaseFragment() {
    private val TAG = SettingFragment::class.java.simpleName

    private lateinit var binding: FragmentSettingBinding
    private lateinit var model: SettingViewModel
    private val handler = SettingHandler()
    lateinit var pref: PrefUtils
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = PrefUtils.getInstance(context)
        // Runs before onCreateView, so model is ready when the binding receives it; context!!
        // throws if the fragment is not attached.
        model = CommonUtils.getDefaultSetting(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        // Lets LiveData changes in the model refresh the bound switches while this fragment is
        // active.
        binding.lifecycleOwner = this
        binding.handler = handler
        binding.model = model
        binding.tbSetting.setBackListener {
            listener?.onBackToHome(DirectionTransaction.LEFT_TO_RIGHT)
        }
        // The banner is shown unless a paid plan other than the free ones is stored
        val purch = MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)
        // A null result from getString also loads the banner, as does a stored FREE or ONE_KEY;
        // any other stored string leaves adView null, so the lifecycle calls below do nothing.
        if (purch != null) {
            if (purch == "FREE" || purch == "ONE_KEY") {
                adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)
            }
        }
        else{
            adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    /**
     * Frees the banner when the fragment leaves its host; the null-safe call covers the case where
     * no banner was loaded.
     */
    override fun onDetach() {
        super.onDetach()
        adView?.destroy()
    }

    /**
     * Set as the layout's handler; being inner, it reads the fragment's binding and model, so it
     * must run only after onCreateView has assigned binding.
     */
    inner class SettingHandler : BaseFragment.BaseHandler() {
        fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
            // Each branch keeps the model and the stored preference in step, e.g. turning the
            // auto-connect switch off sets autoConnection to false and writes false under
            // auto_connection; unlisted ids are ignored.
            when (button.id) {
                binding.switchAutoConnect.id -> {
                    model.autoConnection.value = checked
                    pref.putBoolean("auto_connection", checked)
                }
                binding.switchTurnOfOnSleepMode.id -> {
                    model.turnOffOnSleepMode.value = checked
                    pref.putBoolean("screenoff", checked)
                }
                binding.switchUnsecuredWifi.id -> {
                    model.unsecuredWifiNotify.value = checked
                    pref.putBoolean("unsecured_wifi", checked)
                }
                binding.switchSecuredWifi.id -> {
                    model.securedWifiNotify.value = checked
                    pref.putBoolean("secured_wifi", checked)
                }
                binding.switchMobileNetwork.id -> {
                    model.mobileNetworkNotify.value = checked
                    pref.putBoolean("mobile_network", checked)
                }
            }
        }

        fun onClick(view: View) {
            // A button and its surrounding row lead to the same screen.
            when (view.id) {
                binding.btnInstruction.id -> showInstruction()
                binding.lnInstruction.id -> showInstruction()

                binding.btnFaq.id -> showFaq()
                binding.lnFaq.id -> showFaq()
            }
        }

        private fun showInstruction() {

            // With no listener attached, the tap does nothing.
            listener?.onRequireOpenFragment(FragmentInstruction.newInstance())
        }

        private fun showFaq() {

            listener?.onRequireOpenFragment(FragmentFAQ.newInstance())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }
}
