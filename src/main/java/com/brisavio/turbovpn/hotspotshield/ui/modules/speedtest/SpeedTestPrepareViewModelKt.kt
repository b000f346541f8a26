/*
 * Binding adapter for app:loadAnim. Given an AnimModel, it points a Lottie view at the model's
 * image folder and JSON asset, then plays it on endless repeat; a null model leaves the view
 * untouched.
 */
@file:JvmName("SpeedTestPrepareViewModelKt")

package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.animation.ValueAnimator
import android.databinding.BindingAdapter

import com.airbnb.lottie.LottieAnimationView

@BindingAdapter("app:loadAnim")
fun loadAnim(v: LottieAnimationView, animModel: AnimModel?) {
    if (animModel != null) {
        v.apply {
            setImageAssetsFolder(animModel.folderImage)
            setAnimation(animModel.jsonAnim)
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }

    }
}
