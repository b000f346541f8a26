/*
 * Item click callback; item is typed Any, so implementations must cast it themselves.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

interface OnItemClickListener {
    fun onItemClick(item: Any, position: Int)
}
