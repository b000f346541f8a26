// Stands in for race604's WaveDrawable: draws the given image faintly, and over it the part of the
// image below a moving sine wave. While indeterminate, the indeterminate animator raises the wave
// from the bottom to the top, again and again.
package com.race604.drawable.wave

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

class WaveDrawable(context: Context?, imageRes: Int) : Drawable() {
    private val image = ContextCompat.getDrawable(context!!, imageRes)!!.mutate()
    private var animator: ValueAnimator? = null
    private var indeterminate = false
    private var amplitude = 0
    private var length = 1
    private var speed = 0
    /**
     * Only the indeterminate animator moves fill. With no onLevelChange here, setLevel leaves the
     * wave where it is, while the library's WaveDrawable fills up to its level.
     */
    private var fill = 0f
    private var offset = 0f

    fun setIndeterminateAnimator(animator: ValueAnimator) {
        this.animator?.cancel()
        this.animator = animator
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            fill = it.animatedFraction
            offset += speed
            invalidateSelf()
        }
        if (indeterminate) animator.start()
    }

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        if (indeterminate) animator?.start() else animator?.cancel()
    }

    fun setWaveAmplitude(amplitude: Int) {
        this.amplitude = amplitude
    }

    fun setWaveLength(length: Int) {
        this.length = maxOf(length, 1)
    }

    fun setWaveSpeed(speed: Int) {
        this.speed = speed
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        image.bounds = b
        image.alpha = 80
        image.draw(canvas)
        val top = b.bottom - fill * b.height()
        val wave = Path().apply {
            moveTo(b.left.toFloat(), b.bottom.toFloat())
            for (x in b.left..b.right) {
                lineTo(x.toFloat(), top + amplitude * Math.sin(2 * Math.PI * (x + offset) / length).toFloat())
            }
            lineTo(b.right.toFloat(), b.bottom.toFloat())
            close()
        }
        canvas.save()
        canvas.clipPath(wave)
        image.alpha = 255
        image.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicWidth() = image.intrinsicWidth

    override fun getIntrinsicHeight() = image.intrinsicHeight

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        image.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
