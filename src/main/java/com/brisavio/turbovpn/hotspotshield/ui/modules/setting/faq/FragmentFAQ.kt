/*
 * Shows a FAQ screen of five collapsible answers and a back button, and shows a banner ad for some
 * payment states. onCreateView inflates the layout and may load the banner into rlADS.
 * onViewCreated then routes every row, arrow and back tap to onClick, which either toggles one
 * answer and its arrow icon or asks the host listener to return home. The banner is kept in adView
 * so that the resume, pause and detach callbacks can pass the lifecycle on to it.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_faq.*

class FragmentFAQ : BaseFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): FragmentFAQ {
            return FragmentFAQ()
        }
    }

    override fun onClick(v: View?) {
        // The row and its arrow image share one branch, so tapping either one toggles the same
        // answer. All five branches do the same open and close swap.
        if ((v?.id == R.id.mButtonDown1) || (v?.id == R.id.imgDown1)) {
            // An answer counts as open only when it is VISIBLE, so an answer left INVISIBLE is
            // treated as closed and is shown on the next tap.
            if (txtDown1.isVisible()) {
                txtDown1.setVisible(false)
                imgDown1.setImageResource(R.drawable.ic_down_menu)
            } else {
                txtDown1.setVisible(true)
                imgDown1.setImageResource(R.drawable.ic_top)
            }
        } else if ((v?.id == R.id.mButtonDown2) || (v?.id == R.id.imgDown2)) {
            if (txtDown2.isVisible()) {
                txtDown2.setVisible(false)
                imgDown2.setImageResource(R.drawable.ic_down_menu)
            } else {
                txtDown2.setVisible(true)
                imgDown2.setImageResource(R.drawable.ic_top)
            }
        } else if ((v?.id == R.id.mButtonDown3) || (v?.id == R.id.imgDown3)) {
            if (txtDown3.isVisible()) {
                txtDown3.setVisible(false)
                imgDown3.setImageResource(R.drawable.ic_down_menu)
            } else {
                txtDown3.setVisible(true)
                imgDown3.setImageResource(R.drawable.ic_top)
            }
        } else if ((v?.id == R.id.mButtonDown4) || (v?.id == R.id.imgDown4)) {
            if (txtDown4.isVisible()) {
                txtDown4.setVisible(false)
                imgDown4.setImageResource(R.drawable.ic_down_menu)
            } else {
                txtDown4.setVisible(true)
                imgDown4.setImageResource(R.drawable.ic_top)
            }
        } else if ((v?.id == R.id.mButtonDown5) || (v?.id == R.id.imgDown5)) {
            if (txtDown5.isVisible()) {
                txtDown5.setVisible(false)
                imgDown5.setImageResource(R.drawable.ic_down_menu)
            } else {
                txtDown5.setVisible(true)
                imgDown5.setImageResource(R.drawable.ic_top)
            }
        } else if (v?.id == R.id.img_back_fr_faq) {
            // Back does nothing when no listener is set.
            listener?.onBackToHome()
        }
    }

    // GONE is used rather than INVISIBLE, so a closed answer takes no room and the rows below it
    // move up.
    fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    // Stays null when no banner was loaded, and the lifecycle callbacks below use safe calls for
    // that case.
    var adView: AdView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        // With no stored PAY value a banner is always loaded. With a stored value, only FREE or
        // ONE_KEY load one, so any other value leaves adView null and rlADS empty.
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

    override fun onDetach() {
        super.onDetach()
        // Releases the banner when the fragment leaves its host.
        adView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set here rather than in onCreateView because the synthetic view properties
        // look views up in the fragment's view, which exists only after onCreateView returns.
        mButtonDown1.setOnClickListener(this)
        mButtonDown2.setOnClickListener(this)
        mButtonDown3.setOnClickListener(this)
        mButtonDown4.setOnClickListener(this)
        mButtonDown5.setOnClickListener(this)
        imgDown1.setOnClickListener(this)
        imgDown2.setOnClickListener(this)
        imgDown3.setOnClickListener(this)
        imgDown4.setOnClickListener(this)
        imgDown5.setOnClickListener(this)
        img_back_fr_faq.setOnClickListener(this)
    }
}
