package com.brisavio.turbovpn.hotspotshield.ui.views

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Clickable icon that shrinks a little while pressed, so a tap can be seen.
 */
class AnimClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        isClickable = true
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.85f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }
}
