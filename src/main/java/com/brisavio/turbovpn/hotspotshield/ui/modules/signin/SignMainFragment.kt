/*
 * Shows a two-page pager with a sign-in page and a sign-up page, and sets the tab titles itself.
 * onCreateView inflates the binding, attaches the click handler, and wires the pager, adapter and
 * tabs together. onViewCreated then adds a page listener that shows only the layout for the
 * selected page and hides the keyboard. signUpSuccess and the handler both read the lateinit
 * binding, so they work only after onCreateView has run. Closing opens MainActivity and finishes
 * the host activity.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSignMainBinding
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.adapter.SignPagerAdapter

class SignMainFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): SignMainFragment {
            return SignMainFragment()
        }
    }

    private lateinit var binding: FragmentSignMainBinding
    /**
     * Created along with the fragment, before any view exists; it reads binding only when a click
     * arrives.
     */
    private val handler = SignMainHandler()

    /**
     * Moves the pager back to page 0, which is sign-in because of the list order built in
     * onCreateView.
     */
    fun signUpSuccess() {
        binding.mViewPager.currentItem = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before the handler or signUpSuccess touch binding; it is lateinit and throws if
        // read earlier.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_main, container, false)
        binding.setHandler(handler)
        val signInFrag = SignInFragment.newInstance()
        val signUpFrag = SignUpFragment.newInstance()

        // This order fixes the page indexes, 0 sign-in and 1 sign-up, which the tab titles,
        // signUpSuccess and onPageSelected all depend on.
        val fragmentsList = listOf<Fragment>(signInFrag, signUpFrag)
        // Uses childFragmentManager because the pages are nested inside this fragment.
        val pagerAdapter = SignPagerAdapter(childFragmentManager, fragmentsList)
        binding.mViewPager.adapter = pagerAdapter
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // below return tabs only after this call.
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
        binding.mTabLayout.getTabAt(0)!!.text = getString(R.string.sign_in_upper)
        binding.mTabLayout.getTabAt(1)!!.text = getString(R.string.sign_up_upper)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finds the same pager by id rather than through binding.
        requireView().findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 shows the sign-in layout and hides the sign-up one; any other
                // position, here only 1, does the reverse.
                if (position == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.mLayoutSignUp).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.mLayoutSignIn).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.mLayoutSignUp).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.mLayoutSignIn).visibility =
                        View.GONE
                }
                // Runs on every page change, whichever page was selected.
                CommonUtils.hideKeyboard(activity)
            }

        })
    }

    internal inner class SignMainHandler : BaseHandler() {
        fun onClick(view: View) {
            when (view.id) {
                // Matches on the id read from the binding, so only the close icon triggers
                // clickClose and other ids fall through.
                binding.ivCloseSignIn.id -> {
                    clickClose()
                }
            }
        }

        private fun clickClose() {
            val intent = Intent(context, MainActivity::class.java)
            // On devices whose manufacturer string equals "xiaomi" in any letter case, the new
            // MainActivity is kept out of the recents list.
            if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            startActivity(intent)
            // finish is skipped when the fragment is detached and activity is null.
            activity?.finish()
        }
    }
}
