/*
 * Hosts the instruction pages in a view pager with a page indicator, plus a back button that asks
 * the host listener to return home. All the wiring happens in onViewCreated, once the layout from
 * onCreateView exists.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting.instruction

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_instruction_for_you.*

class FragmentInstruction : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): FragmentInstruction {
            return FragmentInstruction()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_instruction_for_you, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("sdsdsd","sdsdsdsd")
        // The pages are hosted by this fragment's own fragment manager, so they go with its view.
        val adapter = InstructionAdapter(childFragmentManager)
        mViewPagerInstruction.adapter = adapter
        Log.e("sdsdsd","k"+mViewPagerInstruction.toString()+"///"+mViewPagerInstruction.currentItem)

        // The indicator is attached after the adapter is set, so the pager it follows already has
        // its pages.
        indicator.setViewPager(mViewPagerInstruction)

        // Back does nothing when no listener is set.
        img_back_fr_instruction.setOnClickListener {
            listener?.onBackToHome()
        }
    }

}
