/*
 * Builds a toolbar with a back icon and a title by inflating its binding layout into this
 * LinearLayout. XML attributes set the title and one tint for both the title and the icon, with
 * white as the default. Back clicks go through the binding's handler variable, which either
 * setBackListener overload sets.
 */
package com.brisavio.turbovpn.hotspotshield.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.LayoutBackToolbarBinding
import com.brisavio.turbovpn.hotspotshield.interfaces.OnBackListener

class BackToolbar : LinearLayout {

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private lateinit var binding: LayoutBackToolbarBinding

    private var backListener: OnBackListener? = null

    /**
     * Both constructors call this before returning, so binding is set before any setter can run.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        binding = LayoutBackToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {
            val typed = context?.obtainStyledAttributes(attrs, R.styleable.BackToolbar, 0, 0)
            binding.title = typed?.getString(R.styleable.BackToolbar_title)
            // getColor falls back to white when no tint is given, so the tint is applied whenever
            // the attributes were obtained.
            typed?.getColor(R.styleable.BackToolbar_tint, Color.WHITE)?.let { tint ->
                binding.tvTitleToolBar.setTextColor(tint)
                binding.ivBack.setColorFilter(tint)

            }
            // The TypedArray must not be read after recycle.
            typed?.recycle()
        }
    }

    fun setTextTitle(title: String?) {
        binding.tvTitleToolBar.text = title
    }

    /**
     * Changes only the title, and the back icon keeps its XML tint.
     */
    fun setTitleColor(color: Int) {
        binding.tvTitleToolBar.setTextColor(color)
    }

    /**
     * Wraps the Kotlin lambda in an OnBackListener so that the binding gets the same handler type
     * as the other overload.
     */
    fun setBackListener(listener: () -> Unit) {
        this.backListener = OnBackListener {
            listener.invoke()
        }
        this.binding.handler = this.backListener
    }

    fun setBackListener(listener: OnBackListener) {
        this.backListener = listener
        this.binding.handler = this.backListener
    }


}
