/*
 * Feeds a fixed list of fragments to a pager and takes the page count from the list size.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class SignPagerAdapter(fragmentManager: FragmentManager, val list: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Positions 0 and 1 map straight to the list; any other position falls back to the first
        // fragment.
        return when (position) {
            0 -> list[0]
            1 -> list[1]
            else -> list[0]
        }
    }

    override fun getCount(): Int {
        return list.size
    }
}
