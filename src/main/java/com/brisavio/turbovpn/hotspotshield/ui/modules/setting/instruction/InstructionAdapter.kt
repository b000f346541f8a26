package com.brisavio.turbovpn.hotspotshield.ui.modules.setting.instruction

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of the instruction pager; FragmentInstructionFinally is the last (and only) one.
 */
class InstructionAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return FragmentInstructionFinally.newInstance()
    }

    override fun getCount(): Int {
        return 1
    }
}
