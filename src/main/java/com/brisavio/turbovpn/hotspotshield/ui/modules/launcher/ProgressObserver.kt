/*
 * Animates the fragment's two progress bars toward each new progress value. When the animation
 * reaches 100, it hides the progress container and calls showConnectDone. Each update replaces the
 * fragment's shared animator and strips the listeners from the previous one, so an earlier
 * animation no longer moves the bars.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.util.Log
import android.view.View

internal class ProgressObserver(private val fragment: LauncherFragment) : Observer<Int>
{
    override fun onChanged(value: Int?)
    {
        var oldProgress = fragment.binding.lineProgress.progress

        Log.e(fragment.TAG, "New progress $value, old progress $oldProgress")

        // A finished bar starts again from zero
        if (oldProgress == 100)
        {
            oldProgress = 0
        }

        if (value != null && value != 0)
        {
            // A jump straight from 0, or from a finished 100, to 100 hides the container without
            // animating, so showConnectDone is not called on this path.
            if (oldProgress == 0 && value == 100)
            {
                fragment.binding.ctProgress.visibility = View.GONE
            }
            else
            {
                if (fragment.binding.ctProgress.visibility != View.VISIBLE)
                {
                    fragment.binding.ctProgress.visibility = View.VISIBLE
                }

                if (fragment.animator != null)
                {
                    fragment.animator?.removeAllUpdateListeners()
                }

                // The animation runs from the current bar value, for example 40 to 70 over 400 ms,
                // and lineProgress2 follows the same value.
                fragment.animator = ValueAnimator.ofInt(oldProgress, value)

                fragment.animator?.addUpdateListener { animation ->

                    val progress = animation.animatedValue as Int

                    fragment.binding.lineProgress.progress = progress

                    fragment.binding.lineProgress2.progress = progress

                    if (progress == 100)
                    {
                        fragment.binding.ctProgress.visibility = View.GONE

                        fragment.showConnectDone()
                    }
                }

                fragment.animator?.duration = 400

                fragment.animator?.start()
            }
        }
        else
        {
            // A null or 0 value resets the display: the container is hidden and the first bar is
            // set to 0, while lineProgress2 keeps its value.
            fragment.binding.ctProgress.visibility = View.GONE

            fragment.binding.lineProgress.progress = 0
        }
    }
}
