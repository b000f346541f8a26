/*
 * Data binding adapters that map a boolean attribute onto a view property: visibility, typeface
 * style or text color.
 */
package com.brisavio.turbovpn.hotspotshield.adapters

import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView

@BindingAdapter("app:visibleOrGone")
fun visibleOrGone(view: View, isVisible: Boolean) {
    // GONE frees the layout space; visibleOrInvisible uses INVISIBLE, which keeps it.
    view.visibility = if (isVisible) VISIBLE else GONE
}

@BindingAdapter("app:visibleOrInvisible")
fun visibleOrInvisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) VISIBLE else INVISIBLE
}

@BindingAdapter("app:bindTextStyle")
fun bindTextStyle(view: TextView, isBold: Boolean) {
    if (isBold) {
        // A null typeface keeps the default family and applies only the style; false gives italic,
        // not normal.
        view.setTypeface(null, Typeface.BOLD)
    } else {
        view.setTypeface(null, Typeface.ITALIC)
    }
}

@BindingAdapter("app:bindTextColor")
fun bindTextColor(view: TextView, isConnected: Boolean) {
    if (isConnected) {
        view.setTextColor(Color.GREEN)
    } else {
        view.setTextColor(Color.RED)
    }
}
