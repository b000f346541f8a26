/*
 * Shows the last instruction page and, depending on the stored PAY value, loads a banner ad into
 * rlADS. Unlike the other screens it extends Fragment directly, so it has no back listener of its
 * own. The loaded AdView is kept so that resume, pause and detach can pass the lifecycle on to it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting.instruction

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper

import kotlin.jvm.JvmStatic

class FragmentInstructionFinally()  : Fragment() {


    companion object {
        @JvmStatic
        fun newInstance(): FragmentInstructionFinally {
            return FragmentInstructionFinally()
        }
    }

    var adView: AdView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_instruction_finally, container, false)
        // A null PAY value, FREE or ONE_KEY loads the banner. Any other stored value leaves adView
        // null, which the safe calls below handle.
        if(MyPreferenceHelper.getString(MyPreferenceHelper.PAY, getContext())!=null) {
            if(MyPreferenceHelper.getString(MyPreferenceHelper.PAY, getContext())=="FREE" || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, getContext())=="ONE_KEY") {
                // The !! on getContext() holds here because onCreateView runs while the fragment
                // is attached.
                adView = AdsClass.loadAdmobBannerTo(
                    getContext()!!,
                    view.findViewById<RelativeLayout>(R.id.rlADS),
                    AdSize.BANNER
                )
            }
        }
        else {
            adView = AdsClass.loadAdmobBannerTo(
                getContext()!!,
                view.findViewById<RelativeLayout>(R.id.rlADS),
                AdSize.BANNER
            )
        }
        return view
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
     * Destroying the banner on detach releases it when the page leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        adView?.destroy()
    }

}
