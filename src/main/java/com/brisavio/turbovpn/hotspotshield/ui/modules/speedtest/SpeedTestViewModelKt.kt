/*
 * Binding adapters for the results screen. speedInfoText formats a SpeedModel by its type code: 11
 * as truncated milliseconds and 111 as Mbps. Any other type, or a null model, leaves the text
 * unchanged. loadAnimSpeed loads a Lottie animation the way loadAnim does, but repeats it through
 * loop(true).
 */
@file:JvmName("SpeedTestViewModelKt")

package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.databinding.BindingAdapter
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.brisavio.turbovpn.hotspotshield.R

import java.text.DecimalFormat

@BindingAdapter("app:speed_info_text")
fun speedInfoText(v: TextView, value: SpeedModel?) {
    value?.apply {
        when (type) {
            // value in ms
            11 -> {
                v.text =
                    "${speed.toInt()} ${v.context.resources.getString(R.string.ms)}"
            }
            // value in Mbps
            111 -> {
                // The "##.##" pattern keeps at most two decimals and drops trailing zeros, e.g.
                // 3.14159 becomes "3.14" and 7.0 becomes "7".
                v.text =
                    "${DecimalFormat("##.##").format(speed)} ${v.context.resources.getString(R.string.mbps)}"
            }
        }
    }

}

@BindingAdapter("app:loadAnimSpeed")
fun loadAnimSpeed(v: LottieAnimationView, animModel: AnimModel?) {
    if (animModel != null) {
        v.apply {
            setImageAssetsFolder(animModel.folderImage)
            setAnimation(animModel.jsonAnim)
            loop(true)
            playAnimation()
        }

    }
}
